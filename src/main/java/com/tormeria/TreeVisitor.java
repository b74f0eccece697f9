/*
 * Declares callbacks for visiting jsoup Nodes; onEnter and onExit each take a node and an int and
 * return a VisitResult.
 */
package com.tormeria;

import org.jsoup.nodes.Node;

public interface TreeVisitor {
    enum VisitResult {
        CONTINUE,
        SKIP_CHILDREN,
        SKIP_ENTIRELY,
        REMOVE,
        STOP;

        public static VisitResult[] allValues() {
            return values();
        }
    }

    VisitResult onEnter(Node treeNode, int i);

    VisitResult onExit(Node treeNode, int i);
}
