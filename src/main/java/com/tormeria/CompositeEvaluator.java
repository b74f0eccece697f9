package com.tormeria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.Nullable;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * Abstract evaluator which combines multiple evaluators. Whether all of them or any of them
 * must match is defined by the subclasses.
 */
public abstract class CompositeEvaluator extends Evaluator {
  public final ArrayList<Evaluator> items;
  /**
   * Cached count of items. matches reads only this many, so updateSize must follow every change to
   * items.
   */
  public int size = 0;

  public CompositeEvaluator() {
    items = new ArrayList<>();
  }

  public CompositeEvaluator(Collection<Evaluator> extraItems) {
    this();
    items.addAll(extraItems);
    updateSize();
  }

  /**
   * Replaces the last item with a different evaluator.
   */
  public void replaceLast(Evaluator evaluator) {
    // Needs at least one item. When size is 0 the index is -1 and set throws.
    items.set(size - 1, evaluator);
  }

  @Nullable
  public Evaluator peekLast() {
    return size > 0 ? items.get(size - 1) : null;
  }

  public void updateSize() {
    size = items.size();
  }

  public static final class OrEvaluator extends CompositeEvaluator {
    /**
     * Construct an OrEvaluator out of a collection of subevaluators. While constructing,
     * size is still 0, so the subevaluators are added directly.
     */
    public OrEvaluator(Collection<Evaluator> evaluators) {
      if (size > 1) {
        items.add(new AndEvaluator(evaluators));
      } else {
        items.addAll(evaluators);
      }
      super.updateSize();
    }

    public OrEvaluator(Evaluator... evaluators) {
      this(Arrays.asList(evaluators));
    }

    public OrEvaluator() {
    }

    public void addEvaluator(Evaluator e) {
      items.add(e);
      super.updateSize();
    }

    @Override
    public boolean matches(Element vRoot, Element e) {
      // With no items this returns false.
      for (int size = this.size, i = 0; i < size; ++i) {
        if (items.get(i).matches(vRoot, e)) {
          return true;
        }
      }

      return false;
    }

    @Override
    public String toString() {
      // Or items are joined with ", ", while And items are joined with no separator.
      return StringUtil.join(items, ", ");
    }
  }


  public static final class AndEvaluator extends CompositeEvaluator {

    public AndEvaluator(Collection<Evaluator> evaluators) {
      super(evaluators);
    }

    public AndEvaluator(Evaluator... evaluators) {
      this(Arrays.asList(evaluators));
    }

    @Override
    public boolean matches(Element vRoot, Element e) {
      // Stops at the first failing item. With no items this returns true.
      for (int i = size - 1; i >= 0; --i) {
        if (!items.get(i).matches(vRoot, e)) {
          return false;
        }
      }
      return true;
    }

    @Override
    public String toString() {
      return StringUtil.join(items, "");
    }
  }
}
