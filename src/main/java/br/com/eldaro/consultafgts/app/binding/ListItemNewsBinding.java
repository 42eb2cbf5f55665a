/*
 * Binds a News item to a list row. setNews stores it and flags 0x1, and executeBindings loads its
 * image through ViewBinders.loadImage, sets the title, and writes source and date joined on one
 * line. invalidateAll sets flag 0x2 so a row can be refreshed without a new object. The three
 * child views are public so an adapter can reach them directly.
 */
package br.com.eldaro.consultafgts.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import br.com.eldaro.consultafgts.helpers.ViewBinders;

public class ListItemNewsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView sourceDateView;
    public final android.widget.ImageView imageView;
    // variables
    private br.com.eldaro.consultafgts.repository.model.News mNews;

    public ListItemNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root LinearLayout at 0, then imageView at 1, titleView at 2 and
        // sourceDateView at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.sourceDateView = (android.widget.TextView) bindings[3];
        this.sourceDateView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ListItemNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemNewsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is handled; other ids return false, and a value under id 3 that is not a News
        // throws at the cast.
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the news variable
            case 3 :
                setNews((br.com.eldaro.consultafgts.repository.model.News) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setNews(br.com.eldaro.consultafgts.repository.model.News News) {
        // Stored before flagging so the scheduled rebind reads it; null is allowed.
        this.mNews = News;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String newsDate = null;
        java.lang.String newsSource = null;
        java.lang.String newsImage = null;
        java.lang.String newsTitle = null;
        java.lang.String newsSourceSpMinusSpDate = null;
        br.com.eldaro.consultafgts.repository.model.News news = mNews;

        // Mask 0x3 means a new News or a full invalidation recomputes all three values.
        if ((dirtyFlags & 0x3L) != 0) {

                if (news != null) {
                    // read news.image
                    newsImage = news.getImage();
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.source
                    newsSource = news.getSource();
                    // read news.date
                    newsDate = news.getDate();
                }


                // read news.source + " " + "-" + " " + news.date
                newsSourceSpMinusSpDate = ((((((newsSource) + (" ")) + ("-")) + (" ")) + (newsDate)));
        }
        // Java string concatenation turns null parts into the text null. Source "A" with date "B"
        // gives "A - B", while a null News gives "null - null" in sourceDateView.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string, null when no News is set, is handed to ViewBinders.loadImage
            // unchanged.
            ViewBinders.loadImage(this.imageView, newsImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceDateView, newsSourceSpMinusSpDate);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
