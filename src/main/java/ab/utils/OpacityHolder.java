package ab.utils;

/**
 * Turns an opacity value into a percentage and an alpha fraction of its min–max range through
 * Percentage, whose constructor takes max first. An opacity outside the range makes the getters
 * throw.
 */
public final class OpacityHolder
{
    private final int opacity;
    private final Percentage range;

    public OpacityHolder(int opacity, double min, double max)
    {
        this.opacity = opacity;
        this.range = new Percentage(max, min);
    }

    public float getAlpha()
    {
        // The percentage is truncated to an int first, so 128 in 0–255 gives 50 and alpha 0.5.
        return getPercentage() / 100f;
    }

    public int getOpacity()
    {
        return opacity;
    }

    public int getPercentage()
    {
        return (int) range.getPercentage(this.opacity);
    }
}
