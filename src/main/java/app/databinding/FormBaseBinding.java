package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Article;
import kr.alreto.app.item.KeywordDetail;
import kr.alreto.app.widget.font.DefaultEditText;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Base of the bank-account form and of the keyword article row. The form's views are read by id
 * from the layout, so only the article row keeps its views here.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    public ImageView thumbnailView;
    public RelativeLayout thumbnailContainer;
    public RelativeLayout youtubeContainer;
    public DefaultTextView descriptionView;
    public DefaultTextView titleView;
    public KeywordDetail keywordDetail;
    public Article article;

    /**
     * The bank-account form. Its views are passed in the order of their ids.
     */
    public FormBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout containerBank, RelativeLayout containerClearAccount, RelativeLayout containerClearName,
            RelativeLayout containerClearPhone, LinearLayout containerPolicy, LinearLayout containerPolicyContent, DefaultEditText etAccount,
            DefaultEditText etName, DefaultEditText etPhone, DefaultTextView tvBank,
            DefaultTextView tvPolicy, DefaultTextView tvPolicyToggle, View vChecked) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The keyword article row. The margin views and the outer containers are not kept.
     */
    public FormBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout containerMargin, ImageView thumbnailView, LinearLayout mainContent,
            RelativeLayout container, RelativeLayout thumbnailContainer, RelativeLayout youtubeContainer, DefaultTextView descriptionView,
            DefaultTextView titleView, View defaultMargin, View orderBelowMargin, View separatorMargin) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.thumbnailContainer = thumbnailContainer;
        this.youtubeContainer = youtubeContainer;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
