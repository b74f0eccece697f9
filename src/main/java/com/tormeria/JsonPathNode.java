package com.tormeria;

public class JsonPathNode {
    public final JsonPathNode parent;
    public final Object target;
    public final Object segment;
    public final int depth;

    public JsonPathNode(JsonPathNode parent, Object target, Object segment, int depth, int flags) {
        this.parent = parent;
        this.target = target;
        this.segment = segment;
        this.depth = depth;
    }

    public Object getSegment() {
        return segment;
    }

    public Object getTarget() {
        return target;
    }

    public JsonPathNode getParent() {
        return parent;
    }

    public String toPathString() {
        return toString();
    }

    public void appendPath(StringBuilder sb) {
        if (parent == null) {
            sb.append('$');
        } else {
            parent.appendPath(sb);

            if (segment == null) {
                sb.append(".null");
            } else if (segment instanceof Integer) {
                sb.append('[');
                sb.append(((Integer) segment).intValue());
                sb.append(']');
            } else {
                sb.append('.');
                String fieldName = segment.toString();

                boolean special = false;
                for (int i = 0, len = fieldName.length(); i < len; ++i) {
                    char ch = fieldName.charAt(i);
                    if ((ch >= '0' && ch <= '9')
                            || (ch >= 'A' && ch <= 'Z')
                            || (ch >= 'a' && ch <= 'z')
                            || ch > 128
                    ) {
                        continue;
                    }
                    special = true;
                    break;
                }

                if (special) {
                    for (int i = 0, len = fieldName.length(); i < len; ++i) {
                        char ch = fieldName.charAt(i);
                        if (ch == '\\') {
                            sb.append('\\');
                            sb.append('\\');
                            sb.append('\\');
                        } else if ((ch >= '0' && ch <= '9')
                                || (ch >= 'A' && ch <= 'Z')
                                || (ch >= 'a' && ch <= 'z')
                                || ch > 128
                        ) {
                            // skip
                        } else if (ch == '\"') {
                            sb.append('\\');
                            sb.append('\\');
                            sb.append('\\');
                        } else {
                            sb.append('\\');
                            sb.append('\\');
                        }

                        sb.append(ch);
                    }
                } else {
                    sb.append(fieldName);
                }
            }
        }
    }

    public String toString() {
        if (parent == null) {
            return "$";
        }

        StringBuilder sb = new StringBuilder();
        appendPath(sb);
        return sb.toString();
    }
}
