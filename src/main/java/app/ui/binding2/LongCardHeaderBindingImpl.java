package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.buildinfo2.BR;
import app.card.BaseCard;
import app.cards.InfoCard;
import app.ui.generated.callback.ClickCallback;
import app.pelmetra.ui.CardBindingsKt;
import com.lanrilor.pelmetra.ui.components.timer.TimerProgress;

/**
 * Binds an InfoCard to the long card header. The primary icon closes the card, and its visibility
 * and the timer's follow the expanded and cancelable state.
 */
public class LongCardHeaderBindingImpl extends LongCardHeaderBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view carries a binding tag, so no ids are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;

    public LongCardHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 root, 1 secondary icon, 2 title, 3 timer, 4 primary icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LongCardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes follow the layout, not the parameter order: primaryIcon is slot 4 and
        // secondaryIcon is slot 1.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (TimerProgress) bindings[3]
            , (AppCompatImageView) bindings[1]
            );
        this.title.setTag(null);
        this.primaryIcon.setTag(null);
        this.timerProgress.setTag(null);
        this.secondaryIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the flag for bindings with no variable, because bits 0 and 1 belong
                // to the view model. It passes both the 0x5 and 0x7 masks, so the first pass binds
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InfoCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfoCard ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 passes both masks, so everything rebinds except the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((InfoCard) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(InfoCard ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cardType) {
            synchronized(this) {
                    // Bit 0x2 passes only the 0x7 masks. A cardType notification re-reads and
                    // sets the title and recomputes the icon and timer visibility, but skips the
                    // 0x5 icon reads and updates.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetIcon = 0;
        boolean viewModelIsCancelable = false;
        String viewModelGetIconUrl = null;
        String viewModelGetCardType = null;
        int visibleIfViewModelGetExpandedElseGone = 0;
        boolean viewModelIsCancelableAndNotExpanded = false;
        int visibleIfViewModelIsCancelableAndNotExpandedElseGone = 0;
        boolean viewModelGetExpanded = false;
        InfoCard viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // The icon values are read only for bits 0x1 or 0x4. For a bit-0x2-only pass they
                // stay null or 0 and are not applied.
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read viewModel.icon
                    viewModelGetIcon = viewModel.getIcon();
                    // read viewModel.iconUrl
                    viewModelGetIconUrl = viewModel.getIconUrl();
                }


                // The card type, expanded and cancelable values are needed on every 0x7 pass,
                // because the title and both visibilities depend on them.
                if (viewModel != null) {
                    // read viewModel.cardType
                    viewModelGetCardType = viewModel.getCardType();
                    // read viewModel.expanded
                    viewModelGetExpanded = viewModel.isExpanded();
                    // read viewModel.cancelable
                    viewModelIsCancelable = viewModel.isCancelable();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGetExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Bit 0x100, set when the card is cancelable, is the one read below to decide whether
            // to compute !expanded.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsCancelable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.expanded ? View.VISIBLE : View.GONE
                visibleIfViewModelGetExpandedElseGone = ((viewModelGetExpanded) ? (0) : (8));
        }

        // !expanded is computed only when the card is cancelable.
        if ((dirtyFlags & 0x100L) != 0) {

                // !viewModel.expanded, only needed when viewModel.cancelable
                viewModelIsCancelableAndNotExpanded = !viewModelGetExpanded;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // viewModel.cancelable ? !viewModel.expanded : false
                if (!viewModelIsCancelable) {
                    viewModelIsCancelableAndNotExpanded = false;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsCancelableAndNotExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // viewModel.cancelable && !viewModel.expanded ? View.VISIBLE : View.GONE
                if (!viewModelIsCancelableAndNotExpanded) {
                    // This variable starts at 0 (VISIBLE), so only the false case needs setting.
                    // Cancelable and collapsed shows the close icon; every other case hides it.
                    visibleIfViewModelIsCancelableAndNotExpandedElseGone = 8;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // With no view model, the icon loads with 0 and a null URL.
            CardBindingsKt.setShouldBrandIcon(this.secondaryIcon, viewModelGetIconUrl);
            CardBindingsKt.loadImage(this.secondaryIcon, viewModelGetIcon, viewModelGetIconUrl, null, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on passes carrying 0x4, which invalidateAll sets.
            this.primaryIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, the title is cleared.
            TextViewBindingAdapter.setText(this.title, viewModelGetCardType);
            this.primaryIcon.setVisibility(visibleIfViewModelIsCancelableAndNotExpandedElseGone);
            this.timerProgress.setVisibility(visibleIfViewModelGetExpandedElseGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        BaseCard viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Clicks that arrive before a view model is set do nothing.
            viewModel.closeCard();
        }
    }


    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardType
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.expanded ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.expanded ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.cancelable && !viewModel.expanded ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.cancelable && !viewModel.expanded ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.cancelable
        flag 8 (0x100L): viewModel.cancelable
    flag mapping end*/
}
