package com.tormeria;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of the render chain: holds the stages its output framebuffer is passed to.
 */
public abstract class BaseRenderer {

    public final List<RenderStage> targets = new ArrayList<>();

    /**
     * The live list: stages added to it receive this renderer's output.
     */
    public List<RenderStage> getTargets() {
        return targets;
    }

    public void clearTargets() {
        targets.clear();
    }
}
