/*
 * Defines the contract for curves that map a parameter t to a point. A caller reads one coordinate
 * at a time with evaluate or gets the whole point written into an array, and can ask for the
 * derivative the same way. create picks an implementation from a type code, and createFromTypes
 * builds a piecewise curve with one type per segment. The nested constant variant returns its
 * stored point for every t, with a zero derivative.
 */
package interpolation;

public abstract class Interpolator {
    public abstract double[] getKnots();

    public abstract double evaluate(double t, int output_rank);

    public abstract void evaluateInto(double t, double[] outstream);

    public abstract void evaluateIntoFloat(double t, float[] outstream);

    public abstract double evaluateDerivative(double t, int output_rank);

    public abstract void evaluateDerivativeInto(double t, double[] outstream);

    /**
     * Type 0 picks the polynomial form, 2 the constant form, and 1 or any other code the spline. A
     * single transition value forces the constant form whatever the type, built from the first
     * knot and the first point, because there is nothing to interpolate between.
     */
    public static Interpolator create(int type, double[] transition_values, double[][] points) {
        if (transition_values.length == 1) {
            type = 2;
        }
        switch (type) {
            case 0:
                return new PolynomialInterpolator(transition_values, points);
            case 1:
            default:
                return new SplineInterpolator(transition_values, points);
            case 2:
                return new ConstantInterpolator(transition_values[0], points[0]);
        }
    }

    public static Interpolator createFromTypes(int[] interpolation_types, double[] transition_values, double[][] points) {
        return new PiecewiseInterpolator(interpolation_types, transition_values, points);
    }

    static class ConstantInterpolator extends Interpolator {
        double value;
        double[] values;

        ConstantInterpolator(double transition_value, double[] points) {
            this.value = transition_value;
            this.values = points;
        }

        @Override
        public double evaluate(double t, int output_rank) {
            return this.values[output_rank];
        }

        @Override
        public void evaluateInto(double t, double[] outstream) {
            double[] values = this.values;
            // t is ignored, and every stored coordinate is copied, so outstream must be at least
            // as long as values.
            System.arraycopy(values, 0, outstream, 0, values.length);
        }

        @Override
        public void evaluateIntoFloat(double t, float[] outstream) {
            int i = 0;
            while (true) {
                double[] values = this.values;
                if (i < values.length) {
                    outstream[i] = (float) values[i];
                    i++;
                } else {
                    return;
                }
            }
        }

        @Override
        public double evaluateDerivative(double t, int output_rank) {
            return 0.0d;
        }

        @Override
        public void evaluateDerivativeInto(double t, double[] outstream) {
            for (int i = 0; i < this.values.length; i++) {
                outstream[i] = 0.0d;
            }
        }

        @Override
        public double[] getKnots() {
            return new double[]{this.value};
        }
    }
}
