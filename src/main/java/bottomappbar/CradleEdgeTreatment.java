package bottomappbar;

/**
 * All four fields are floats, so Object.clone copies their values outright.
 */
public class CradleEdgeTreatment extends w5.e_2 implements Cloneable {
    public float cradleVerticalOffset;
    public float fabCradleMargin;
    public float fabCradleRoundedCornerRadius;
    public float cradleCornerSize;

    protected CradleEdgeTreatment() {
        super(0);
    }
}
