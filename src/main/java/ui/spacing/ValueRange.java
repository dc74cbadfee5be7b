/*
 * Holds a current value that starts at 1 and a max that starts at 20, with a fixed minimum of -1
 * and a step of 1. isChanged is true whenever current differs from -1, so a fresh instance already
 * counts as changed.
 */
package ui.spacing;

public class ValueRange
{
    public int current;
    public int max;

    public int getCurrent()
    {
        return this.current;
    }

    public int getDefaultMax()
    {
        return 20;
    }

    public int getMax()
    {
        return this.max;
    }

    public int getMinimum()
    {
        return -1;
    }

    public int getStep()
    {
        return 1;
    }

    public boolean isChanged()
    {
        return getCurrent() != getMinimum();
    }

    public void setCurrent(int current)
    {
        this.current = current;
    }

    public void setMax(int max)
    {
        this.max = max;
    }

    public ValueRange()
    {
        this.current =  1;
        this.max = 20;
    }
}
