/*
 * Keeps per-frame CurveParams keyed by frame number in a SparseArray guarded by lock, and turns a
 * stored frame into a 244-float buffer of x,y pairs. computeLandmarks (or computeLandmarksFromPose
 * for a PoseData) copies the raw coordinates and derives extra points from them. applyOrientation
 * then writes fixed direction values into slots 228–243 from orientation and mirror. The normalize
 * methods chain these two steps before mapping every value v to v*0.5+0.5, the copy methods pull
 * fixed subsets of a stored frame into caller arrays under the same lock, and one shared instance
 * is reached through getInstance.
 */
package com.tormeria;

import android.util.SparseArray;

/**
 * 关键点坐标工具类
 */
public final class LandmarkStore {

    /**
     * requires:
     *     points.length >= 244.
     *     orientation in {0, 1, 2, 3}.
     */
    public final void applyOrientation(float[] points) {
        // Returns silently on a short buffer, since the writes below reach index 243.
        if (points == null || points.length < 244) {
            return;
        }

        // orientation holds the int from setOrientation converted to float, and small ints convert
        // exactly, so these exact comparisons with 0f to 3f match; any other value leaves slots
        // 228–235 as they were, yet the negation below still runs on them.
        if (orientation == 0f) {
            points[228] = 0f;
            points[229] = 1f;
            points[230] = 1f;
            points[231] = 1f;
            points[232] = 1f;
            points[233] = 0f;
            points[234] = 1f;
            points[235] = -1f;
        } else if (orientation == 1f) {
            points[228] = 1f;
            points[229] = 0f;
            points[230] = 1f;
            points[231] = -1f;
            points[232] = 0f;
            points[233] = -1f;
            points[234] = -1f;
            points[235] = -1f;
        } else if (orientation == 2f) {
            points[228] = -1f;
            points[229] = 0f;
            points[230] = -1f;
            points[231] = 1f;
            points[232] = 0f;
            points[233] = 1f;
            points[234] = 1f;
            points[235] = 1f;
        } else if (orientation == 3f) {
            points[228] = 0f;
            points[229] = -1f;
            points[230] = -1f;
            points[231] = -1f;
            points[232] = -1f;
            points[233] = 0f;
            points[234] = -1f;
            points[235] = 1f;
        }

        // Slots 236–243 are the negation of 228–235; for orientation 0 the pairs (0,1), (1,1),
        // (1,0), (1,-1) become (0,-1), (-1,-1), (-1,0), (-1,1).
        points[236] = -points[228];
        points[237] = -points[229];
        points[238] = -points[230];
        points[239] = -points[231];
        points[240] = -points[232];
        points[241] = -points[233];
        points[242] = -points[234];
        points[243] = -points[235];

        if (mirror) {
            // 镜像时对第 114 ~ 121 个点取反
            for (int i = 0; i < 8; ++i) {
                // Points 114–121 are exactly slots 228–243, so mirroring flips the sign of every
                // value written above; for orientation 0, point 114 goes from (0,1) to (0,-1) and
                // point 118 from (0,-1) to (0,1).
                points[(114 + i) * 2] = -points[(114 + i) * 2];
                points[(114 + i) * 2 + 1] = -points[(114 + i) * 2 + 1];
            }
        }
    }

    /**
     * Turns the stored entry for frame into a full point buffer: the raw values land at the start
     * of points, then eight more points (seven midpoints and one reflection) are computed in
     * place, each point n living at slots n*2 and n*2+1.
     */
    public void computeLandmarks(float[] points, int frame) {
        synchronized (lock) {
            // Leaves points untouched when it is null, frame is not below the number of stored
            // entries, no entry is stored under key frame, or points cannot hold the values plus
            // 16 more floats.
            if (points == null || frame >= frames.size() || frames.get(frame) == null || frames.get(frame).values.length + 16 > points.length) {
                return;
            }
            // Only the copy happens under lock; the derivations below read the caller's buffer
            // alone, so later changes to frames do not affect them.
            System.arraycopy(frames.get(frame).values, 0, points, 0, frames.get(frame).values.length);
        }

        // result is a scratch pair reused by every midpoint call; each output is copied into
        // points before the next call overwrites it.
        float[] result = new float[2];
        GeometryUtils.midpoint(result, points[LandmarkIndex.MID1_START * 2], points[LandmarkIndex.MID1_START * 2 + 1], points[LandmarkIndex.MID1_END * 2], points[LandmarkIndex.MID1_END * 2 + 1]);
        points[LandmarkIndex.MID1 * 2] = result[0];
        points[LandmarkIndex.MID1 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID2_START * 2], points[LandmarkIndex.MID2_START * 2 + 1], points[LandmarkIndex.MID2_END * 2], points[LandmarkIndex.MID2_END * 2 + 1]);
        points[LandmarkIndex.MID2 * 2] = result[0];
        points[LandmarkIndex.MID2 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID3_START * 2], points[LandmarkIndex.MID3_START * 2 + 1], points[LandmarkIndex.MID3_END * 2], points[LandmarkIndex.MID3_END * 2 + 1]);
        points[LandmarkIndex.MID3 * 2] = result[0];
        points[LandmarkIndex.MID3 * 2 + 1] = result[1];

        // 以 MIRROR_CENTER 为中心对 MIRROR_SOURCE 做点对称
        points[LandmarkIndex.MIRRORED * 2] = points[LandmarkIndex.MIRROR_CENTER * 2] * 2 - points[LandmarkIndex.MIRROR_SOURCE * 2];
        // Example: center (0.2, 0.4) and source (0.1, 0.5) give the reflected point (0.3, 0.3).
        points[LandmarkIndex.MIRRORED * 2 + 1] = points[LandmarkIndex.MIRROR_CENTER * 2 + 1] * 2 - points[LandmarkIndex.MIRROR_SOURCE * 2 + 1];

        // MID4 and MID5 pair a start point with the reflected point, so they must stay after the
        // reflection is written.
        GeometryUtils.midpoint(result, points[LandmarkIndex.MID4_START * 2], points[LandmarkIndex.MID4_START * 2 + 1], points[LandmarkIndex.MIRRORED * 2], points[LandmarkIndex.MIRRORED * 2 + 1]);
        points[LandmarkIndex.MID4 * 2] = result[0];
        points[LandmarkIndex.MID4 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID5_START * 2], points[LandmarkIndex.MID5_START * 2 + 1], points[LandmarkIndex.MIRRORED * 2], points[LandmarkIndex.MIRRORED * 2 + 1]);
        points[LandmarkIndex.MID5 * 2] = result[0];
        points[LandmarkIndex.MID5 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID6_START * 2], points[LandmarkIndex.MID6_START * 2 + 1], points[LandmarkIndex.MID6_END * 2], points[LandmarkIndex.MID6_END * 2 + 1]);
        points[LandmarkIndex.MID6 * 2] = result[0];
        points[LandmarkIndex.MID6 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID7_START * 2], points[LandmarkIndex.MID7_START * 2 + 1], points[LandmarkIndex.MID7_END * 2], points[LandmarkIndex.MID7_END * 2 + 1]);
        points[LandmarkIndex.MID7 * 2] = result[0];
        points[LandmarkIndex.MID7 * 2 + 1] = result[1];
    }

    /**
     * Same derivation as computeLandmarks, but the raw values come from the pose's coords and no
     * lock is taken since frames is not read.
     */
    public void computeLandmarksFromPose(float[] points, PoseData poseData) {
        // Returns unchanged when the pose or its coords are missing or points lacks 16 floats
        // beyond them; points is expected non-null, which normalizePose checks before calling.
        if (poseData == null || poseData.coords == null || poseData.coords.length + 16 > points.length) {
            return;
        }
        System.arraycopy(poseData.coords, 0, points, 0, poseData.coords.length);

        float[] result = new float[2];
        GeometryUtils.midpoint(result, points[LandmarkIndex.MID1_START * 2], points[LandmarkIndex.MID1_START * 2 + 1], points[LandmarkIndex.MID1_END * 2], points[LandmarkIndex.MID1_END * 2 + 1]);
        points[LandmarkIndex.MID1 * 2] = result[0];
        points[LandmarkIndex.MID1 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID2_START * 2], points[LandmarkIndex.MID2_START * 2 + 1], points[LandmarkIndex.MID2_END * 2], points[LandmarkIndex.MID2_END * 2 + 1]);
        points[LandmarkIndex.MID2 * 2] = result[0];
        points[LandmarkIndex.MID2 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID3_START * 2], points[LandmarkIndex.MID3_START * 2 + 1], points[LandmarkIndex.MID3_END * 2], points[LandmarkIndex.MID3_END * 2 + 1]);
        points[LandmarkIndex.MID3 * 2] = result[0];
        points[LandmarkIndex.MID3 * 2 + 1] = result[1];

        // 以 MIRROR_CENTER 为中心对 MIRROR_SOURCE 做点对称
        points[LandmarkIndex.MIRRORED * 2] = points[LandmarkIndex.MIRROR_CENTER * 2] * 2 - points[LandmarkIndex.MIRROR_SOURCE * 2];
        points[LandmarkIndex.MIRRORED * 2 + 1] = points[LandmarkIndex.MIRROR_CENTER * 2 + 1] * 2 - points[LandmarkIndex.MIRROR_SOURCE * 2 + 1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID4_START * 2], points[LandmarkIndex.MID4_START * 2 + 1], points[LandmarkIndex.MIRRORED * 2], points[LandmarkIndex.MIRRORED * 2 + 1]);
        points[LandmarkIndex.MID4 * 2] = result[0];
        points[LandmarkIndex.MID4 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID5_START * 2], points[LandmarkIndex.MID5_START * 2 + 1], points[LandmarkIndex.MIRRORED * 2], points[LandmarkIndex.MIRRORED * 2 + 1]);
        points[LandmarkIndex.MID5 * 2] = result[0];
        points[LandmarkIndex.MID5 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID6_START * 2], points[LandmarkIndex.MID6_START * 2 + 1], points[LandmarkIndex.MID6_END * 2], points[LandmarkIndex.MID6_END * 2 + 1]);
        points[LandmarkIndex.MID6 * 2] = result[0];
        points[LandmarkIndex.MID6 * 2 + 1] = result[1];

        GeometryUtils.midpoint(result, points[LandmarkIndex.MID7_START * 2], points[LandmarkIndex.MID7_START * 2 + 1], points[LandmarkIndex.MID7_END * 2], points[LandmarkIndex.MID7_END * 2 + 1]);
        points[LandmarkIndex.MID7 * 2] = result[0];
        points[LandmarkIndex.MID7 * 2 + 1] = result[1];
    }

    /**
     * Both arrays must hold exactly 244 floats; if computeLandmarks skips an unknown frame, points
     * keeps its previous content and is still oriented and rescaled.
     */
    public void normalizeFrame(float[] points, float[] normalizedPoints, int frame) {
        if (points == null || points.length != 244 || normalizedPoints == null || normalizedPoints.length != 244) {
            return;
        }
        computeLandmarks(points, frame);
        applyOrientation(points);
        for (int i = 0; i < points.length; i++) {
            // Maps the range -1..1 onto 0..1: -1 becomes 0, 0 becomes 0.5 and 1 becomes 1.
            normalizedPoints[i] = points[i] * 0.5f + 0.5f;
        }
    }

    public void normalizePose(float[] points, float[] normalizedPoints, PoseData poseData) {
        if (points == null || points.length != 244 || normalizedPoints == null || normalizedPoints.length != 244) {
            return;
        }
        // Same order as normalizeFrame: derive points, apply orientation, then rescale into
        // normalizedPoints.
        computeLandmarksFromPose(points, poseData);
        applyOrientation(points);
        for (int i = 0; i < points.length; i++) {
            normalizedPoints[i] = points[i] * 0.5f + 0.5f;
        }
    }

    /**
     * Counts stored entries, which is not the same as the largest frame key.
     */
    public int getFrameCount() {
        return frames.size();
    }

    /**
     * Never returns null: a missing frame yields a new default CurveParams that is not stored in
     * frames.
     */
    public CurveParams frameAt(final int frame) {
        synchronized (lock) {
            CurveParams params = frames.get(frame);
            if (params != null) {
                return params;
            } else {
                return new CurveParams();
            }
        }
    }

    /**
     * Returns the live SparseArray, not a copy; access through it does not take lock.
     */
    public SparseArray<CurveParams> getFrames() {
        return frames;
    }

    public boolean hasFrames() {
        synchronized (lock) {
            return frames.size() > 0;
        }
    }

    public void removeFramesFrom(int frame) {
        synchronized (lock) {
            // removeAtRange works by position in key order, not by key: with 5 entries and frame
            // 2, positions 2, 3 and 4 are removed, leaving the two entries with the smallest keys.
            if (frames.size() > frame) {
                frames.removeAtRange(frame, frames.size() - frame);
            }
        }
    }

    public void clearFrames() {
        synchronized (lock) {
            frames.clear();
        }
    }

    public void putFrame(int frame, CurveParams params) {
        synchronized (lock) {
            // put replaces any params already stored under the same key.
            frames.put(frame, params);
        }
    }

    public void setOrientation(int orientation) {
        // Stored as float; applyOrientation only writes direction values for 0 to 3.
        this.orientation =  orientation;
    }

    public void setMirror(boolean flip) {
        this.mirror = flip;
    }

    public void resetPoints(float[] points, int frame) {

    }

    public void fillDefaultPoints(float[] points, int frame) {

    }

    public void updatePoints(float[] points, int frame) {

    }

    /**
     * Copies 16 points into face: points 52–63 into the first 24 floats, then points 72–73 and
     * 75–76 into floats 24–31.
     */
    public void copyFacePoints(float[] face, int frame) {
        synchronized (lock) {
            if (face == null || face.length < 32 || frame >= frames.size() || frames.get(frame) == null) {
                return;
            }
            for (int i = 52; i < 64; i++) {
                face[(i - 52) * 2] = frames.get(frame).values[i * 2];
                face[(i - 52) * 2 + 1] = frames.get(frame).values[i * 2 + 1];
            }

            face[24] = frames.get(frame).values[144];
            face[25] = frames.get(frame).values[145];
            face[26] = frames.get(frame).values[146];
            face[27] = frames.get(frame).values[147];

            face[28] = frames.get(frame).values[150];
            face[29] = frames.get(frame).values[151];
            face[30] = frames.get(frame).values[152];
            face[31] = frames.get(frame).values[153];
        }
    }

    /**
     * Copies 40 points into regions in this order: points 0–3, 29–33, 42–44, 52–73, 75–76, 78–79,
     * then two computed points.
     */
    public void copyFaceRegions(float[] regions, int frame) {
        synchronized (lock) {
            if (regions == null || regions.length < 80 || frame >= frames.size() || frames.get(frame) == null) {
                return;
            }

            for (int i = 0; i < 4; ++i) {
                regions[i * 2] = frames.get(frame).values[i * 2];
                regions[i * 2 + 1] = frames.get(frame).values[i * 2 + 1];
            }

            for (int i = 29; i < 34; ++i) {
                // The (i - 25) offset continues right after the four points above: point 29 lands
                // at region point 4, and the later offsets 33 and 40 chain the same way.
                regions[(i - 25) * 2] = frames.get(frame).values[i * 2];
                regions[(i - 25) * 2 + 1] = frames.get(frame).values[i * 2 + 1];
            }

            for (int i = 42; i < 45; ++i) {
                regions[(i - 33) * 2] = frames.get(frame).values[i * 2];
                regions[(i - 33) * 2 + 1] = frames.get(frame).values[i * 2 + 1];
            }

            for (int i = 52; i < 74; ++i) {
                regions[(i - 40) * 2] = frames.get(frame).values[i * 2];
                regions[(i - 40) * 2 + 1] = frames.get(frame).values[i * 2 + 1];
            }

            regions[68] = frames.get(frame).values[150];
            regions[69] = frames.get(frame).values[151];
            regions[70] = frames.get(frame).values[152];
            regions[71] = frames.get(frame).values[153];

            regions[72] = frames.get(frame).values[156];
            regions[73] = frames.get(frame).values[157];
            regions[74] = frames.get(frame).values[158];
            regions[75] = frames.get(frame).values[159];

            // The last two region points average point 44 with point 3 and then with point 29; for
            // example x values 0.2 and 0.6 give 0.4.
            regions[76] = (frames.get(frame).values[6] + frames.get(frame).values[88]) * 0.5f;
            regions[77] = (frames.get(frame).values[7] + frames.get(frame).values[89]) * 0.5f;
            regions[78] = (frames.get(frame).values[58] + frames.get(frame).values[88]) * 0.5f;
            regions[79] = (frames.get(frame).values[59] + frames.get(frame).values[89]) * 0.5f;
        }
    }

    /**
     * Copies points 84–103, 20 points or 40 floats, into regions.
     */
    public void copyEyeRegion(float[] regions, int frame) {
        synchronized (lock) {
            if (regions == null || regions.length < 40 || frame >= frames.size() || frames.get(frame) == null) {
                return;
            }

            for (int i = 0; i < 20; ++i) {
                regions[i * 2] = frames.get(frame).values[(i + 84) * 2];
                regions[i * 2 + 1] = frames.get(frame).values[(i + 84) * 2 + 1];
            }
        }
    }

    /**
     * Copies points 84–95, 12 points or 24 floats, into mouth.
     */
    public void copyMouthPoints(float[] mouth, int frame) {
        synchronized (lock) {
            if (mouth == null || mouth.length < 24 || frame >= frames.size() || frames.get(frame) == null) {
                return;
            }

            for (int i = 84; i < 96; ++i) {
                mouth[(i - 84) * 2] = frames.get(frame).values[i * 2];
                mouth[(i - 84) * 2 + 1] = frames.get(frame).values[i * 2 + 1];
            }
        }
    }

    /**
     * Guards frames; every method that touches frames synchronizes on it except getFrameCount and
     * getFrames.
     */
    public final Object lock = new Object();
    public final SparseArray<CurveParams> frames = new SparseArray<>();
    /**
     * Float copy of the int passed to setOrientation; the default 0 selects the first case in
     * applyOrientation.
     */
    public float orientation;
    public boolean mirror;

    /**
     * The holder class is initialized on first use, which creates the shared instance lazily at
     * that moment.
     */
    public static class InstanceHolder {
        public static LandmarkStore instance = new LandmarkStore();
    }

    public static LandmarkStore getInstance() {
        return InstanceHolder.instance;
    }

    public LandmarkStore() {

    }
}
