package com.tormeria;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;

/**
 * Depth-first walks over a jsoup node tree: traverse calls a NodeVisitor on every node, filter lets
 * a TreeVisitor steer the walk (skip, remove, stop) on entering and leaving each node.
 */
public final class NodeTraversor {
    private NodeTraversor() {
    }

    public static void traverse(NodeVisitor visitor, Node root) {
        org.jsoup.select.NodeTraversor.traverse(visitor, root);
    }

    public static TreeVisitor.VisitResult filter(final TreeVisitor visitor, Node root) {
        NodeFilter.FilterResult result = org.jsoup.select.NodeTraversor.filter(new NodeFilter() {
            @Override
            public FilterResult head(Node node, int depth) {
                return FilterResult.valueOf(visitor.onEnter(node, depth).name());
            }

            @Override
            public FilterResult tail(Node node, int depth) {
                return FilterResult.valueOf(visitor.onExit(node, depth).name());
            }
        }, root);
        return TreeVisitor.VisitResult.valueOf(result.name());
    }
}
