package com.tormeria;

import javax.annotation.Nullable;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

/**
 * An utility class for collecting matching elements.
 */
public class NodeCollector {

    /**
     * Build a list of eligible elements starting from root element.
     *
     * @param evaluator Jsoup element evaluator: tells if the candidate can be collected/returned.
     * @param root The root element, root node included.
     * @return A list of elements that matches the query, in post-order traversal.
     */
    public static Elements collectMatches(Evaluator evaluator, Element root) {
        // Collects in post-order, so a child is added before its parent. The root itself can
        // match.
        Elements elements = new Elements();
        NodeTraversor.traverse(new CollectVisitor(root, elements, evaluator), root);
        return elements;
    }

    /**
     * Find the first Jsoup element starting from given root, using given evaluator.
     *
     * @param evaluator Jsoup element evaluator: tells if the candidate is the desired node.
     * @param root The root element, root node included.
     * @return The first element that matches the evaluator, null if nothing found.
     */
    @Nullable
    public static Element findFirst(Evaluator evaluator, Element root) {
        // root is passed twice: once as the evaluator's context root and once as the point where
        // the walk starts.
        return new FirstMatchVisitor(evaluator).find(root, root);
    }

    /**
     * Stops the traversal at the first element (in post-order) that matches the evaluator.
     */
    public static class FirstMatchVisitor implements TreeVisitor {

        public final Evaluator evaluator;
        @Nullable
        public Element root = null;
        @Nullable
        public Element match = null;

        public FirstMatchVisitor(Evaluator evaluator) {
            this.evaluator = evaluator;
        }

        @Override
        public TreeVisitor.VisitResult onEnter(Node node, int depth) {
            // Nothing is tested on entry. Matching on exit tests descendants before their
            // ancestors.
            return TreeVisitor.VisitResult.CONTINUE;
        }

        @Override
        public TreeVisitor.VisitResult onExit(Node node, int depth) {
            if (node instanceof Element) {
                Element el = (Element) node;
                if (evaluator.matches(root, el)) {
                    match = el;
                    // STOP ends the whole traversal, so the first post-order match wins. That
                    // match can be a descendant of an element entered earlier.
                    return TreeVisitor.VisitResult.STOP;
                }
            }
            return TreeVisitor.VisitResult.CONTINUE;
        }

        @Nullable
        public Element find(Element rootEl, Element start) {
            this.root = rootEl;
            match = null;
            NodeTraversor.filter(this, start);
            return match;
        }
    }

    /**
     * Collect matching elements in post-order.
     */
    public static class CollectVisitor implements NodeVisitor {

        /**
         * Passed to every matches call as the query root.
         */
        public final Element root;
        public final Elements results;
        public final Evaluator evaluator;

        public CollectVisitor(Element root, Elements results, Evaluator evaluator) {
            this.root = root;
            this.results = results;
            this.evaluator = evaluator;
        }

        @Override
        public void head(Node node, int depth) {
            // no-op
        }

        @Override
        public void tail(Node node, int depth) {
            // Only elements are tested; text, comment and other nodes are skipped.
            if (node instanceof Element) {
                Element el = (Element) node;
                if (evaluator.matches(root, el)) {
                    results.add(el);
                }
            }
        }
    }
}
