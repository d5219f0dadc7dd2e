/*
 * Holds four public float settings on a Material EdgeTreatment, which subclasses build only
 * through the protected constructor.
 */
package bottomappbar;

public class CradleEdgeTreatment extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float cradleVerticalOffset;
    public float fabCradleMargin;
    public float fabCradleRoundedCornerRadius;
    public float cradleCornerSize;

    protected CradleEdgeTreatment() {
        super();
    }
}
