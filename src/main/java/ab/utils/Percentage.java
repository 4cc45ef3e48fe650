package ab.utils;

/**
 * Maps values in a fixed min–max range to percentages and back. The constructor takes max before
 * min, and min must be below max.
 */
public class Percentage
{
    private final double min;
    private final double max;

    public Percentage(double max, double min)
    {
        if (min >= max)
        {
            throw new IllegalArgumentException(String.format(
                    "min=%f cannot be >= max=%f", min, max));
        }

        this.max = max;
        this.min = min;
    }

    public double getPercentage(double value)
    {
        // The endpoints are allowed: min maps to 0 and max maps to 100.
        if (value < min || value > max)
        {
            throw new IllegalArgumentException(String.format(
                    "Illegal value=%f for max=%f min=%f", value, max, min));
        }

        double range = max - min;
        double delta = value - min;

        // For min 0 and max 255, the value 51 gives (51 / 255) * 100 = 20.
        return (delta / range) * 100;
    }

    @SuppressWarnings("unused")
    public double getValue(int percentage)
    {
        if (percentage < 0 || percentage > 100)
        {
            throw new IllegalArgumentException(
                    String.format("Illegal value for percent=%d", percentage));
        }

        double range = max - min;

        // This is the inverse of getPercentage: 20 percent of 0–255 gives 0 + (20 * 255) / 100 =
        // 51.
        return min + ((percentage * range) / 100);
    }
}
