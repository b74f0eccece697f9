/*
 * Elastic easing curves taking elapsed time, start value, total change, duration, amplitude and
 * period; the EasingCurve methods map X to the ease-in curve, Y to ease-in-out and the derivative
 * slot to ease-out, each passing start + distance as amplitude and duration as period.
 */
package com.tormeria;

public class ElasticEasing implements EasingCurve {

    // region EasingCurve Members

    @Override
    public double evaluateX(double progress, double start, double distance, double duration)
    {
        // Example: start 0, distance 100, duration 1 gives amplitude 100, which is not below
        // |100|, so the asin branch runs with asin(1) = π/2 and the phase becomes period / 4.
        return easeInElastic(progress, start, distance, duration, start + distance, duration);
    }

    @Override
    public double evaluateY(double progress, double start, double distance, double duration)
    {
        return easeInOutElastic(progress, start, distance, duration, start + distance, duration);
    }

    @Override
    public double evaluateDerivative(double progress, double start, double distance, double duration)
    {
        return easeOutElastic(progress, start, distance, duration, start + distance, duration);
    }

    // endregion EasingCurve Members

    public double easeOutElastic(double progress, double start, double distance, double duration, double amplitude, double period)
    {
        // Both ends are returned exactly, start at time 0 and start + distance once normalized
        // progress is 1, so the oscillating formula leaves no residue at the endpoints.
        if (progress == 0.0)
            return start;
        progress = progress / duration;
        if (progress == 1.0)
            return start + distance;
        // A zero, negative or NaN period falls back to 30% of the duration.
        if (!(period > 0.0))
            period = duration * 0.3;
        double angle, extra;
        // With amplitude at least |distance|, the phase comes from asin(distance / amplitude) and
        // the amplitude is kept; a smaller or non-positive amplitude is replaced by distance with
        // a quarter-period phase.
        if (amplitude > 0.0 && !(amplitude < Math.abs(distance)))
        {
            angle = period / (2 * Math.PI) * Math.asin(distance / amplitude);
            extra = amplitude;
        }
        else
        {
            extra = distance;
            angle = period / 4.0;
        }
        return extra * Math.pow(2,(-10 * progress)) * Math.sin((progress * duration - angle) * (2 * Math.PI) / period) + distance + start;
    }

    public double easeInOutElastic(double progress, double start, double distance, double duration, double amplitude, double period)
    {
        if (progress == 0.0)
            return start;
        // Progress is normalized to 0..2: below 1 the first half eases in at half scale, from 1
        // the second half eases out at half scale on top of distance; the default period here is
        // 45% of the duration.
        progress = progress / (duration / 2.0);
        if (progress == 2.0)
            return start + distance;
        if (!(period > 0.0))
            period = duration * (0.3 * 1.5);
        double angle, extra;
        if (amplitude > 0.0 && !(amplitude < Math.abs(distance)))
        {
            angle = period / (2 * Math.PI) * Math.asin(distance / amplitude);
            extra = amplitude;
        }
        else
        {
            extra = distance;
            angle = period / 4.0;
        }
        if (progress < 1.0)
        {
            // The -= inside the expression shifts progress to -1..0 before the sine term reads it.
            return -0.5 * (extra * Math.pow(2, (10 * (progress -= 1.0))) * Math.sin((progress * duration - angle) * (2 * Math.PI) / period)) + start;
        }
        return extra * Math.pow(2, (-10 * (progress -= 1.0))) * Math.sin((progress * duration - angle) * (2 * Math.PI) / period) * 0.5 + distance + start;
    }

    public double easeInElastic(double progress, double start, double distance, double duration, double amplitude, double period)
    {
        if (progress == 0.0)
            return start;
        progress = progress / duration;
        if (progress == 1.0)
            return start + distance;
        if (!(period > 0.0))
            period = duration * 0.3;
        double angle, extra;
        if (amplitude > 0.0 && !(amplitude < Math.abs(distance)))
        {
            angle = period / (2 * Math.PI) * Math.asin(distance / amplitude);
            extra = amplitude;
        }
        else
        {
            extra = distance;
            angle = period / 4.0;
        }
        return -(extra * Math.pow(2, 10 * (progress -= 1.0)) * Math.sin((progress * duration - angle) * (2 * Math.PI) / period)) + start;
    }
}
