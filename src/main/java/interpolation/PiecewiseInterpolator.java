/*
 * Evaluates a 2D path made of segments joined at knot positions. Each segment is either a straight
 * line or a quarter ellipse traversed at constant speed. The constructor turns the per-segment
 * type codes into segment modes and builds one Segment per pair of neighbouring knots. Each
 * evaluate method finds the first segment whose end is at or after t and reads position or
 * velocity from it. Elliptic segments keep the last computed angle in fields, so computeAngle runs
 * before every pointX, pointY, derivativeX or derivativeY read. Outside the knot range, positions
 * continue along the boundary tangent, while derivatives are clamped to the boundary value.
 */
package interpolation;

import java.util.Arrays;

public class PiecewiseInterpolator extends Interpolator {
    /**
     * When true, positions for t outside the knot range are extended linearly along the first or
     * last segment's tangent. When false, t is clamped to the range instead.
     */
    private boolean extrapolate = true;
    /**
     * The caller's array is stored and returned as given by getKnots.
     */
    private final double[] knots;
    Segment[] segments;

    /**
     * Needs at least two knots. With one, segments is empty and the first segments[0] access in
     * any evaluate method throws. interpolation_types needs one entry per segment, points one
     * entry per knot with x at index 0 and y at index 1, and knots should increase because lookups
     * take the first segment whose end is at least t.
     */
    public PiecewiseInterpolator(int[] interpolation_types, double[] transition_values, double[][] points) {
        this.knots = transition_values;
        this.segments = new Segment[transition_values.length - 1];
        // type 3 alternates between the two arc directions; type 0 is linear and leaves the alternation as is
        int last_type = 1;
        int mode = 1;
        // Worked example: types [1, 3, 3, 0, 3] give modes 1, 2, 1, 3, 2. The alternation flips
        // from 1 to 2 and back, the linear segment leaves last_type at 1, and the final 3 flips it
        // to 2. An unknown code reuses the previous segment's mode.
        for (int i = 0; i < this.segments.length; i++) {
            switch (interpolation_types[i]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    last_type = 1;
                    mode = last_type;
                    break;
                case 2:
                    last_type = 2;
                    mode = last_type;
                    break;
                case 3:
                    last_type = last_type != 1 ? 1 : 2;
                    mode = last_type;
                    break;
            }
            // Segment i spans knot i to knot i+1 and runs from point i to point i+1, so
            // neighbouring segments share their joining point.
            this.segments[i] = new Segment(mode, transition_values[i], transition_values[i + 1], points[i][0], points[i][1], points[i + 1][0], points[i + 1][1]);
        }
    }

    @Override
    public double[] getKnots() {
        return this.knots;
    }

    /**
     * Returns x when output_rank is 0 and y for any other rank. In the worked case with start 2
     * and t 1.5, the offset is -0.5, so the result is the start point minus half the boundary
     * velocity.
     */
    @Override
    public double evaluate(double t, int output_rank) {
        if (this.extrapolate) {
            // Outside the range, the value comes from the first or last segment's boundary point
            // plus its tangent times the offset, giving a straight-line continuation.
            if (t < this.segments[0].start) {
                double offset = t - this.segments[0].start;
                if (this.segments[0].linear) {
                    if (output_rank != 0) {
                        return this.segments[0].interpolateY(this.segments[0].start) + (this.segments[0].yAt(this.segments[0].start) * offset);
                    }
                    return this.segments[0].interpolateX(this.segments[0].start) + (this.segments[0].xAt(this.segments[0].start) * offset);
                }
                this.segments[0].computeAngle(this.segments[0].start);
                if (output_rank != 0) {
                    return this.segments[0].pointY() + (this.segments[0].derivativeY() * offset);
                }
                return this.segments[0].pointX() + (this.segments[0].derivativeX() * offset);
            } else if (t > this.segments[this.segments.length - 1].end) {
                double offset2 = t - this.segments[this.segments.length - 1].end;
                if (this.segments[this.segments.length - 1].linear) {
                    if (output_rank != 0) {
                        return this.segments[this.segments.length - 1].interpolateY(this.segments[this.segments.length - 1].end) + (this.segments[this.segments.length - 1].yAt(this.segments[this.segments.length - 1].end) * offset2);
                    }
                    return this.segments[this.segments.length - 1].interpolateX(this.segments[this.segments.length - 1].end) + (this.segments[this.segments.length - 1].xAt(this.segments[this.segments.length - 1].end) * offset2);
                }
                this.segments[this.segments.length - 1].computeAngle(this.segments[this.segments.length - 1].end);
                if (output_rank != 0) {
                    return this.segments[this.segments.length - 1].pointY() + (this.segments[this.segments.length - 1].derivativeY() * offset2);
                }
                return this.segments[this.segments.length - 1].pointX() + (this.segments[this.segments.length - 1].derivativeX() * offset2);
            }
        } else {
            // Clamping pins t to the first segment's start or the last segment's end, so the
            // search loop below always finds a segment.
            if (t < this.segments[0].start) {
                t = this.segments[0].start;
            } else if (t > this.segments[this.segments.length - 1].end) {
                t = this.segments[this.segments.length - 1].end;
            }
        }
        for (int i = 0; i < this.segments.length; i++) {
            // At a shared knot, t equal to segment i's end selects segment i rather than the next
            // one. Both give the same point, since neighbours share their joining point.
            if (t <= this.segments[i].end) {
                if (this.segments[i].linear) {
                    if (output_rank != 0) {
                        return this.segments[i].interpolateY(t);
                    }
                    return this.segments[i].interpolateX(t);
                }
                this.segments[i].computeAngle(t);
                if (output_rank != 0) {
                    return this.segments[i].pointY();
                }
                return this.segments[i].pointX();
            }
        }
        // Reached only when t is NaN, because every comparison above is then false.
        return Double.NaN;
    }

    /**
     * Writes x to outstream[0] and y to outstream[1], so outstream needs at least two slots. A NaN
     * t leaves outstream unchanged.
     */
    @Override
    public void evaluateInto(double t, double[] outstream) {
        if (this.extrapolate) {
            if (t < this.segments[0].start) {
                double offset = t - this.segments[0].start;
                if (this.segments[0].linear) {
                    outstream[0] = this.segments[0].interpolateX(this.segments[0].start) + (this.segments[0].xAt(this.segments[0].start) * offset);
                    outstream[1] = this.segments[0].interpolateY(this.segments[0].start) + (this.segments[0].yAt(this.segments[0].start) * offset);
                } else {
                    this.segments[0].computeAngle(this.segments[0].start);
                    outstream[0] = this.segments[0].pointX() + (this.segments[0].derivativeX() * offset);
                    outstream[1] = this.segments[0].pointY() + (this.segments[0].derivativeY() * offset);
                }
                return;
            } else if (t > this.segments[this.segments.length - 1].end) {
                double offset2 = t - this.segments[this.segments.length - 1].end;
                if (this.segments[this.segments.length - 1].linear) {
                    outstream[0] = this.segments[this.segments.length - 1].interpolateX(this.segments[this.segments.length - 1].end) + (this.segments[this.segments.length - 1].xAt(this.segments[this.segments.length - 1].end) * offset2);
                    outstream[1] = this.segments[this.segments.length - 1].interpolateY(this.segments[this.segments.length - 1].end) + (this.segments[this.segments.length - 1].yAt(this.segments[this.segments.length - 1].end) * offset2);
                } else {
                    // Passing t rather than end still gives the end angle. lookupTable clamps the
                    // normalized value, which is above 1 past the end of a forward arc and below 0
                    // for a reversed one.
                    this.segments[this.segments.length - 1].computeAngle(t);
                    outstream[0] = this.segments[this.segments.length - 1].pointX() + (this.segments[this.segments.length - 1].derivativeX() * offset2);
                    outstream[1] = this.segments[this.segments.length - 1].pointY() + (this.segments[this.segments.length - 1].derivativeY() * offset2);
                }
                return;
            }
        } else {
            if (t < this.segments[0].start) {
                t = this.segments[0].start;
            }
            if (t > this.segments[this.segments.length - 1].end) {
                t = this.segments[this.segments.length - 1].end;
            }
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].end) {
                if (this.segments[i].linear) {
                    outstream[0] = this.segments[i].interpolateX(t);
                    outstream[1] = this.segments[i].interpolateY(t);
                    return;
                }
                this.segments[i].computeAngle(t);
                outstream[0] = this.segments[i].pointX();
                outstream[1] = this.segments[i].pointY();
                return;
            }
        }
    }

    /**
     * Mirrors evaluateInto, narrowing each coordinate to float only after the double computation.
     */
    @Override
    public void evaluateIntoFloat(double t, float[] outstream) {
        if (this.extrapolate) {
            if (t < this.segments[0].start) {
                double offset = t - this.segments[0].start;
                if (this.segments[0].linear) {
                    outstream[0] = (float) (this.segments[0].interpolateX(this.segments[0].start) + (this.segments[0].xAt(this.segments[0].start) * offset));
                    outstream[1] = (float) (this.segments[0].interpolateY(this.segments[0].start) + (this.segments[0].yAt(this.segments[0].start) * offset));
                } else {
                    this.segments[0].computeAngle(this.segments[0].start);
                    outstream[0] = (float) (this.segments[0].pointX() + (this.segments[0].derivativeX() * offset));
                    outstream[1] = (float) (this.segments[0].pointY() + (this.segments[0].derivativeY() * offset));
                }
                return;
            } else if (t > this.segments[this.segments.length - 1].end) {
                double offset2 = t - this.segments[this.segments.length - 1].end;
                if (this.segments[this.segments.length - 1].linear) {
                    outstream[0] = (float) (this.segments[this.segments.length - 1].interpolateX(this.segments[this.segments.length - 1].end) + (this.segments[this.segments.length - 1].xAt(this.segments[this.segments.length - 1].end) * offset2));
                    outstream[1] = (float) (this.segments[this.segments.length - 1].interpolateY(this.segments[this.segments.length - 1].end) + (this.segments[this.segments.length - 1].yAt(this.segments[this.segments.length - 1].end) * offset2));
                } else {
                    this.segments[this.segments.length - 1].computeAngle(t);
                    outstream[0] = (float) (this.segments[this.segments.length - 1].pointX() + (this.segments[this.segments.length - 1].derivativeX() * offset2));
                    outstream[1] = (float) (this.segments[this.segments.length - 1].pointY() + (this.segments[this.segments.length - 1].derivativeY() * offset2));
                }
                return;
            }
        } else {
            if (t < this.segments[0].start) {
                t = this.segments[0].start;
            } else if (t > this.segments[this.segments.length - 1].end) {
                t = this.segments[this.segments.length - 1].end;
            }
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].end) {
                if (this.segments[i].linear) {
                    outstream[0] = (float) this.segments[i].interpolateX(t);
                    outstream[1] = (float) this.segments[i].interpolateY(t);
                    return;
                }
                this.segments[i].computeAngle(t);
                outstream[0] = (float) this.segments[i].pointX();
                outstream[1] = (float) this.segments[i].pointY();
                return;
            }
        }
    }

    /**
     * Derivatives are always clamped, never extended, so outside the range they equal the boundary
     * derivative. That matches the slope used for linear extrapolation of positions. For a linear
     * segment the result is the constant slope; for an arc it is the tangent scaled to the
     * segment's constant speed.
     */
    @Override
    public double evaluateDerivative(double t, int output_rank) {
        if (t < this.segments[0].start) {
            t = this.segments[0].start;
        }
        if (t > this.segments[this.segments.length - 1].end) {
            t = this.segments[this.segments.length - 1].end;
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].end) {
                if (this.segments[i].linear) {
                    if (output_rank != 0) {
                        return this.segments[i].yAt(t);
                    }
                    return this.segments[i].xAt(t);
                }
                this.segments[i].computeAngle(t);
                if (output_rank != 0) {
                    return this.segments[i].derivativeY();
                }
                return this.segments[i].derivativeX();
            }
        }
        return Double.NaN;
    }

    @Override
    public void evaluateDerivativeInto(double t, double[] outstream) {
        if (t < this.segments[0].start) {
            t = this.segments[0].start;
        } else if (t > this.segments[this.segments.length - 1].end) {
            t = this.segments[this.segments.length - 1].end;
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].end) {
                if (this.segments[i].linear) {
                    outstream[0] = this.segments[i].xAt(t);
                    outstream[1] = this.segments[i].yAt(t);
                    return;
                }
                this.segments[i].computeAngle(t);
                outstream[0] = this.segments[i].derivativeX();
                outstream[1] = this.segments[i].derivativeY();
                return;
            }
        }
    }

    /**
     * One piece of the path. A linear segment stores its endpoints and per-unit-t slopes. An
     * elliptic segment stores the ellipse centre in baseX/baseY, signed semi-axes in
     * scaleX/scaleY, and a table that maps the fraction of arc length to the fraction of a quarter
     * turn. With that table, equal steps of t cover equal distances along the curve.
     */
    private static class Segment {
        /**
         * Static scratch array shared by every Segment and rewritten by each buildArcLengthTable
         * call. It holds 91 cumulative lengths, one per whole degree, and its contents matter only
         * while one segment's own table is being built.
         */
        private static double[] arcLengthTable = new double[91];
        double baseX;
        double baseY;
        double cosTheta;
        double end;
        double endX;
        double endY;
        double inverseSpan;
        boolean linear = false;
        double lengthScale;
        boolean reversed;
        double scaleX;
        double scaleY;
        double sinTheta;
        double start;
        double startX;
        double startY;
        double[] table;
        double totalLength;

        Segment(int interpolation_order, double start_pos, double end_pos, double start_position_x, double start_position_y, double end_position_x, double end_position_y) {
            // Mode 1 runs the arc from the end-side corner, mode 2 forward, and mode 3 is linear
            // with reversed false.
            this.reversed = interpolation_order == 1;
            this.start = start_pos;
            this.end = end_pos;
            // Multiplying by this turns t minus start into a 0..1 fraction of the segment span.
            this.inverseSpan = 1.0d / (end_pos - start_pos);
            if (3 == interpolation_order) {
                this.linear = true;
            }
            double x_delta = end_position_x - start_position_x;
            double y_delta = end_position_y - start_position_y;
            // An arc needs both deltas at least 0.001, since a quarter ellipse with a near-zero
            // axis collapses to a line. So nearly axis-aligned segments are drawn straight
            // whatever the mode.
            if (this.linear || Math.abs(x_delta) < 0.001d || Math.abs(y_delta) < 0.001d) {
                this.linear = true;
                this.startX = start_position_x;
                this.endX = end_position_x;
                this.startY = start_position_y;
                this.endY = end_position_y;
                this.totalLength = Math.hypot(y_delta, x_delta);
                this.lengthScale = this.totalLength * this.inverseSpan;
                // In the linear case baseX/baseY hold slopes per unit t, which xAt and yAt return
                // as the derivative. For example, dx 4 over a span of 2 gives 2.
                this.baseX = x_delta / (this.end - this.start);
                this.baseY = y_delta / (this.end - this.start);
                return;
            }
            this.table = new double[101];
            // Forward arc: base (startX, endY) and scale (dx, -dy), so angle 0 gives (startX, endY
            // - dy), the start point, and π/2 gives (startX + dx, endY), the end point. Reversed
            // arc: base (endX, startY) and scale (-dx, dy), so angle 0 gives the end point and π/2
            // the start, bulging toward the opposite corner.
            this.scaleX = this.reversed ? -x_delta : x_delta;
            this.scaleY = this.reversed ? y_delta : -y_delta;
            this.baseX = this.reversed ? end_position_x : start_position_x;
            this.baseY = this.reversed ? start_position_y : end_position_y;
            buildArcLengthTable(start_position_x, start_position_y, end_position_x, end_position_y);
            this.lengthScale = this.totalLength * this.inverseSpan;
        }

        // Samples the quarter ellipse to map normalized arc length back to the angle parameter.
        private void buildArcLengthTable(double start_position_x, double start_position_y, double end_position_x, double end_position_y) {
            // The signs of the deltas do not matter here because only distances between samples
            // are summed. Both arc directions trace the same speed profile, so one table serves
            // both.
            double x_delta = end_position_x - start_position_x;
            double y_delta = start_position_y - end_position_y;
            double x_last = 0.0d;
            double y_last = 0.0d;
            int i = 0;
            double length = 0.0d;
            while (i < arcLengthTable.length) {
                // With 91 entries this samples every whole degree from 0 to 90.
                double theta = (((double) i) * 90.0d) / ((double) (arcLengthTable.length - 1));
                double x = Math.sin(Math.toRadians(theta)) * x_delta;
                double y = Math.cos(Math.toRadians(theta)) * y_delta;
                if (i > 0) {
                    length += Math.hypot(x - x_last, y - y_last);
                    // Entry 0 is never written and keeps its initial 0, which is the correct
                    // cumulative length at angle 0.
                    arcLengthTable[i] = length;
                }
                i++;
                x_last = x;
                y_last = y;
            }
            // totalLength is positive here because both deltas are at least 0.001, so the division
            // below is defined and the last entry becomes 1.
            this.totalLength = length;
            for (int i2 = 0; i2 < arcLengthTable.length; i2++) {
                double[] lengths = arcLengthTable;
                lengths[i2] = lengths[i2] / this.totalLength;
            }
            for (int i3 = 0; i3 < this.table.length; i3++) {
                double pos = ((double) i3) / ((double) (this.table.length - 1));
                // The normalized lengths ascend, so a binary search finds the bracketing samples.
                // A miss returns minus the insertion point minus one, so -loc is one past the
                // insertion point. Example: pos 0.5 between entry 44 = 0.49 and entry 45 = 0.51
                // gives loc -46 and low_index 46. That yields (44 + 0.01 / 0.02) / 90, about 0.494
                // of a quarter turn.
                int loc = Arrays.binarySearch(arcLengthTable, pos);
                if (loc >= 0) {
                    this.table[i3] = ((double) loc) / ((double) (arcLengthTable.length - 1));
                } else if (loc == -1) {
                    this.table[i3] = 0.0d;
                } else {
                    int low_index = -loc;
                    double[] lengths = arcLengthTable;
                    double low = lengths[low_index - 2];
                    this.table[i3] = ((low_index - 2) + ((pos - low) / (lengths[low_index - 1] - low))) / (lengths.length - 1);
                }
            }
        }

        /**
         * The angle derivative of (pointX, pointY) is (scaleX cos, -scaleY sin). It is normalized
         * to unit length and multiplied by lengthScale, the path length per unit t, so the speed
         * is constant along the arc. Reversed arcs negate it because their angle falls as t rises.
         * Needs computeAngle first.
         */
        double derivativeX() {
            double x = this.scaleX * this.cosTheta;
            double y = -this.scaleY * this.sinTheta;
            double scale = this.lengthScale / Math.hypot(x, y);
            return (this.reversed ? -x : x) * scale;
        }

        double derivativeY() {
            double x = this.scaleX * this.cosTheta;
            double y = -this.scaleY * this.sinTheta;
            double scale = this.lengthScale / Math.hypot(x, y);
            return this.reversed ? -y * scale : y * scale;
        }

        /**
         * The slope is the same everywhere on a line, so t is not used.
         */
        public double xAt(double t) {
            return this.baseX;
        }

        public double yAt(double t) {
            return this.baseY;
        }

        /**
         * Linear blend from start to end. t outside the span extrapolates along the line.
         */
        public double interpolateX(double t) {
            double t2 = (t - this.start) * this.inverseSpan;
            return this.startX + (t2 * (this.endX - this.startX));
        }

        public double interpolateY(double t) {
            double t2 = (t - this.start) * this.inverseSpan;
            return this.startY + (t2 * (this.endY - this.startY));
        }

        /**
         * Reads the sine stored by the last computeAngle call.
         */
        double pointX() {
            return (this.scaleX * this.sinTheta) + this.baseX;
        }

        double pointY() {
            return (this.scaleY * this.cosTheta) + this.baseY;
        }

        /**
         * Clamps to 0..1, which also keeps index + 1 within the 101 entries, and blends linearly
         * between neighbours. Example: t 0.255 gives pos 25.5, halfway between entries 25 and 26.
         */
        double lookupTable(double t) {
            if (t <= 0.0d) {
                return 0.0d;
            }
            if (t >= 1.0d) {
                return 1.0d;
            }
            double pos = t * (this.table.length - 1);
            int index = (int) pos;
            double low = this.table[index];
            return low + ((pos - index) * (this.table[index + 1] - low));
        }

        /**
         * Reversed arcs measure from the end, so incurve_t at start maps to a full span and a
         * quarter turn. The looked-up fraction is scaled to π/2 radians, and its sine and cosine
         * are stored for the point and derivative readers.
         */
        void computeAngle(double incurve_t) {
            double t = this.reversed ? this.end - incurve_t : incurve_t - this.start;
            double angle = lookupTable(t * this.inverseSpan) * 1.5707963267948966d;
            this.sinTheta = Math.sin(angle);
            this.cosTheta = Math.cos(angle);
        }
    }
}
