package com.tormeria;

public interface TreeVisitor {
    enum VisitResult {
        CONTINUE,
        SKIP_CHILDREN,
        SKIP_ENTIRELY,
        REMOVE,
        STOP;

        /**
         * values() returns a new array each call, so callers may modify it.
         */
        public static VisitResult[] allValues() {
            return values();
        }
    }

    VisitResult onEnter(TreeNode treeNode, int i);

    VisitResult onExit(TreeNode treeNode, int i);
}
