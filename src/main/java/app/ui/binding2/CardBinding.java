/*
 * Binds a short-card layout to a ShortCardModel. The model's fields set the text, visibility,
 * colors, alpha and top margin of the card's views, and the model is also passed on to five
 * included child bindings. Setters and change callbacks OR bits into mDirtyFlags under the
 * object's lock and then request a rebind. executeBindings later takes and clears that mask,
 * recomputes only the view groups whose bits are set, and then runs each child's pending bindings.
 * Taps on the card and on the action button come back through ClickCallback ids 1 and 2 and are
 * handed to whatever model is current at tap time.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.buildinfo2.BR;
import app.newapps.NewAppsCardModel;
import app.pelmetra.ui.CardBindingsKt;
import app.ui.generated.callback.ClickCallback;
import cardactions.CardActionsViewModel;
import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.Button;
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout;
import com.google.android.material.card.MaterialCardView;
import app.shortcard.ShortCardModel;

import java.util.LinkedHashMap;

public class CardBinding extends ShortCardBinding implements ClickCallback.Listener {

    /**
     * Describes which child layouts are included inside which parent view. In each setIncludes
     * call, the first argument is the slot of the enclosing view, the int array gives the slots
     * where the child bindings are stored, and the last array gives their layout ids.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        // 15 matches the slot count passed to mapBindings: slots 0 to 9 hold plain views and slots
        // 10 to 14 hold the included child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Header and footer are included under slot 1, which the constructor casts to cardLayout,
        // and are stored in slots 10 and 14.
        sIncludes.setIncludes(1, new String[]{"short_card_header", "short_card_footer"},
                new int[]{10, 14},
                new int[]{R.layout.short_card_header, R.layout.short_card_footer});
        // Image, new-apps preview and card actions are included under slot 2, which is
        // contentLayout, and are stored in slots 11, 12 and 13.
        sIncludes.setIncludes(2, new String[]{"image_layout_in_card_component", "new_apps_short_card", "card_actions"},
                new int[]{11, 12, 13},
                new int[]{R.layout.image_layout_in_card_component, R.layout.new_apps_short_card, R.layout.card_actions});
        // Null means no extra views are looked up by id; every view used here comes from the
        // tagged slots that mapBindings fills.
        sViewsWithIds = null;
    }

    /**
     * Bit meanings as read by the code: 0x1 means the model was replaced or all its properties
     * changed, 0x40 means the observed actions model changed, 0x80 means expanded changed, 0x100
     * means label changed, and 0x200 means full invalidation. The bits 0x2 to 0x20 come from the
     * child field callbacks. The initial -1 is replaced by 0x200 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array from the layout tags; the
        // other constructor then unpacks that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local observable fields, ids 0 to 6 in onFieldChange. Each cast relies
        // on the slot numbers in sIncludes and in the layout, so a mismatched index fails with
        // ClassCastException.
        super(bindingComponent, root, 7
                , (CardActionsBinding) bindings[13]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (app.ui.binding2.ShortCardFooterBinding) bindings[14]
                , (app.ui.binding2.ShortCardHeaderBinding) bindings[10]
                , (app.ui.binding2.ImageLayoutInCardComponentBinding) bindings[11]
                , (com.lanrilor.pelmetra.ui.components.Button) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (app.ui.binding2.NewAppsShortCardBinding) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout) bindings[3]
        );
        // Registers each included binding as a child of this one, so its rebinds run as part of
        // this binding's pass.
        setContainedBinding(this.action);
        // Clears the tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.label.setTag(null);
        setContainedBinding(this.footer);
        setContainedBinding(this.header);
        setContainedBinding(this.image);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.preview);
        this.description.setTag(null);
        this.cardLayout.setTag(null);
        this.card.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.videoLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners: 1 = card, 2 = action button
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // This must come after the children and callbacks exist, because it invalidates every
        // child. The 0x200 bit it sets also makes the first executeBindings attach both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 is part of every mask tested in executeBindings, so
            // everything is recomputed, and it is the only bit that triggers attaching the click
            // listeners.
            mDirtyFlags = 0x200L;
        }
        header.invalidateAll();
        image.invalidateAll();
        preview.invalidateAll();
        action.invalidateAll();
        footer.invalidateAll();
        // The children are marked dirty first, so the scheduled pass redraws them together with
        // this binding.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (image.hasPendingBindings()) {
            return true;
        }
        if (preview.hasPendingBindings()) {
            return true;
        }
        if (action.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ShortCardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ShortCardModel Model) {
        // Observes the new model under local field id 0, so its property changes arrive at
        // onChangeCardModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // 0x1 dirties everything derived from the model: texts, visibilities, colors, alpha,
            // ripple, content description and the actions child.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child so all LiveData observation in the card follows one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        image.setLifecycleOwner(lifecycleOwner);
        preview.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardModel((ShortCardModel) object, fieldId);
            case 1:
                return onChangeHeaderBinding((CardActionsBinding) object, fieldId);
            case 2:
                return onChangeImageLayout((ImageLayoutInCardComponentBinding) object, fieldId);
            case 3:
                return onChangeHeaderModel((ShortCardHeaderBinding) object, fieldId);
            case 4:
                return onChangeFooterModel((ShortCardFooterBinding) object, fieldId);
            case 5:
                return onChangeActionsModel((NewAppsShortCardBinding) object, fieldId);
            case 6:
                return onChangeStatusModel((CardActionsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Narrow property changes dirty only what depends on them. For example, a change to expanded
     * sets 0x80: executeBindings still enters because 0x80 is in 0x3c1, but it recomputes only the
     * 0x281 block (alpha and ripple) and skips the 0x201 text and visibility block. Any other
     * property id returns false and causes no rebind.
     */
    public final boolean onChangeCardModel(ShortCardModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.expanded) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.label) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change (BR._all) and sets 0x2; a change to a single property
     * returns false.
     */
    public final boolean onChangeHeaderBinding(CardActionsBinding HeaderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Whole-object changes only, setting 0x4; single property ids are ignored.
     */
    public final boolean onChangeImageLayout(ImageLayoutInCardComponentBinding ImageLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Whole-object changes only, setting 0x8.
     */
    public final boolean onChangeHeaderModel(ShortCardHeaderBinding HeaderModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Whole-object changes only, setting 0x10.
     */
    public final boolean onChangeFooterModel(ShortCardFooterBinding FooterModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Whole-object changes only, setting 0x20.
     */
    public final boolean onChangeActionsModel(NewAppsShortCardBinding ActionsModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40 belongs to the actions mask 0x241, so a whole-object change in the observed actions
     * model rebinds the actions child's visibility and view model.
     */
    public final boolean onChangeStatusModel(CardActionsViewModel StatusModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShortCardModel model = this.model;
        int previewVisibility;
        int titleVisibility;
        int cardBackgroundColor;
        int actionButtonVisibility;
        int actionsVisibility;
        NewAppsCardModel newAppsModel;
        float contentAlpha;
        int videoVisibility;
        String modelTitle;
        String modelLabelText;
        int descriptionVisibility;
        int keyValuesMaxRows;
        String modelSubTitle;
        int keyValuesVisibility;
        int subtitleMaxLines;
        String modelLabel;
        CardActionsViewModel actionsModel;
        int rippleColor;
        float titleMargin;
        String actionButtonText;
        LinkedHashMap<String, String> keyValues;
        int labelVisibility;
        // 0x3c1 is 0x200, 0x100, 0x80, 0x40 and 0x1 combined. If none of these is set, every value
        // takes a default and only the children's own bindings run.
        if ((dirtyFlags & 0x3c1L) != 0L) {
            // 0x201 means a full invalidation or a model replacement, which are the only cases
            // where the texts and visibilities are recomputed.
            long modelDirty = dirtyFlags & 0x201L;
            // Starts as true, so a null model or a null actions model leaves the actions child
            // hidden.
            boolean actionsModelMissing = true;
            if (modelDirty != 0L) {
                boolean isNew;
                boolean actionButtonVisible;
                boolean videoVisible;
                boolean descriptionHidden;
                boolean titleMarginSmall;
                // With a null model, the title, label, key values and preview end up GONE, the
                // card uses backgroundCollection, and the description stays visible because
                // descriptionHidden is false.
                if (model != null) {
                    newAppsModel = model.getNewAppsViewModel();
                    isNew = model.isNew();
                    actionButtonVisible = model.hasLinks();
                    modelTitle = model.getTitle();
                    modelLabelText = model.getLabel();
                    videoVisible = model.isVideoBannerVisible();
                    keyValuesMaxRows = model.getAvailableLinkCount();
                    actionButtonText = model.getFirstLinkText();
                    modelSubTitle = model.getSubTitle();
                    keyValues = model.getKeyValues();
                    // getDescription() is dereferenced directly, so the model must return a
                    // non-null description.
                    descriptionHidden = model.getDescription().isEmpty();
                    titleMarginSmall = model.hasBanner();
                } else {
                    isNew = false;
                    actionButtonVisible = false;
                    videoVisible = false;
                    keyValuesMaxRows = 0;
                    descriptionHidden = false;
                    titleMarginSmall = false;
                    newAppsModel = null;
                    modelTitle = null;
                    modelLabelText = null;
                    actionButtonText = null;
                    modelSubTitle = null;
                    keyValues = null;
                }
                if (modelDirty != 0L) {
                    dirtyFlags |= isNew ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= actionButtonVisible ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= videoVisible ? 0x20000000L : 0x10000000L;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= descriptionHidden ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= titleMarginSmall ? 0x2000000L : 0x1000000L;
                }
                boolean newAppsModelMissing = newAppsModel == null;
                // The color resource is resolved against the card's context. New cards get
                // new_card_background and all others get backgroundCollection.
                cardBackgroundColor = ViewDataBinding.getColorFromResource(this.card,
                        isNew ? R.color.new_card_background : R.color.backgroundCollection);
                // 0 and 8 are View.VISIBLE and View.GONE.
                actionButtonVisibility = actionButtonVisible ? 0 : 8;
                videoVisibility = videoVisible ? 0 : 8;
                // The test is inverted here: an empty description gives GONE.
                descriptionVisibility = descriptionHidden ? 8 : 0;
                // A card with a banner gets small_margin above the title, and any other card gets
                // no_margin. The value is applied later as the title's top margin.
                titleMargin = title.getResources()
                        .getDimension(titleMarginSmall ? R.dimen.small_margin : R.dimen.no_margin);
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= newAppsModelMissing ? 0x800000000L : 0x400000000L;
                }
                // Null strings and a null map count as length 0, so they are treated the same as
                // empty ones.
                int titleLength = modelTitle != null ? modelTitle.length() : 0;
                int labelLength = modelLabelText != null ? modelLabelText.length() : 0;
                int keyValuesSize = keyValues != null ? keyValues.size() : 0;
                previewVisibility = newAppsModelMissing ? 8 : 0;
                boolean titleEmpty = titleLength == 0;
                boolean labelEmpty = labelLength == 0;
                boolean keyValuesEmpty = keyValuesSize == 0;
                if ((dirtyFlags & 0x201L) != 0L) {
                    if (titleEmpty) {
                        dirtyFlags |= 0x200000L | 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= labelEmpty ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x201L) != 0L) {
                    dirtyFlags |= keyValuesEmpty ? 0x20000L : 0x10000L;
                }
                // Example: an empty title gives titleEmpty true, which hides the title and lets
                // the subtitle use 3 lines instead of 2.
                subtitleMaxLines = titleEmpty ? 3 : 2;
                titleVisibility = titleEmpty ? 8 : 0;
                labelVisibility = labelEmpty ? 8 : 0;
                keyValuesVisibility = keyValuesEmpty ? 8 : 0;
            } else {
                // Only expanded, label or actions changed. These placeholders are never applied,
                // because the block that uses them requires 0x201.
                previewVisibility = 0;
                titleVisibility = 0;
                cardBackgroundColor = 0;
                actionButtonVisibility = 0;
                videoVisibility = 0;
                descriptionVisibility = 0;
                keyValuesMaxRows = 0;
                labelVisibility = 0;
                keyValuesVisibility = 0;
                subtitleMaxLines = 0;
                titleMargin = 0.0F;
                newAppsModel = null;
                modelTitle = null;
                modelLabelText = null;
                actionButtonText = null;
                modelSubTitle = null;
                keyValues = null;
            }
            // The label is read again here because it also feeds the card's content description,
            // which depends on 0x100 as well as 0x201.
            if ((dirtyFlags & 0x301L) != 0L && model != null) {
                modelLabel = model.getLabel();
            } else {
                modelLabel = null;
            }
            // 0x281 covers full invalidation, an expanded change and a model change.
            long expandedDirty = dirtyFlags & 0x281L;
            if (expandedDirty != 0L) {
                boolean isExpanded;
                if (model != null) {
                    isExpanded = model.isExpanded();
                } else {
                    isExpanded = false;
                }
                if (expandedDirty != 0L) {
                    if (isExpanded) {
                        dirtyFlags |= 0x800L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x40000L;
                    }
                }
                // Collapsed cards, including the null-model case, are drawn at 0.5 alpha with a
                // transparent ripple. Expanded cards get alpha 1.0 and a slate ripple.
                contentAlpha = isExpanded ? 1.0F : 0.5F;
                if (isExpanded) {
                    rippleColor = ViewDataBinding.getColorFromResource(this.card, R.color.slate);
                } else {
                    rippleColor = ViewDataBinding.getColorFromResource(this.card, android.R.color.transparent);
                }
            } else {
                rippleColor = 0;
                contentAlpha = 0.0F;
            }
            // 0x241 covers full invalidation, a change in the observed actions model and a model
            // change.
            long actionsDirty = dirtyFlags & 0x241L;
            if (actionsDirty != 0L) {
                if (model != null) {
                    actionsModel = model.getActionsModel();
                } else {
                    actionsModel = null;
                }
                // Observes the actions model as local field 6, so its changes come back through
                // onChangeStatusModel as bit 0x40. Passing a different object moves the
                // observation to it.
                updateRegistration(6, actionsModel);
                if (actionsModel != null) {
                    actionsModelMissing = false;
                }
                if (actionsDirty != 0L) {
                    dirtyFlags |= actionsModelMissing ? 0x800000L : 0x400000L;
                }
                actionsVisibility = actionsModelMissing ? 8 : 0;
            } else {
                actionsVisibility = 0;
                actionsModel = null;
            }
        } else {
            // Nothing relevant is dirty. These defaults are never applied, because every apply
            // block below tests bits that lie inside 0x3c1.
            keyValuesVisibility = 0;
            labelVisibility = 0;
            keyValuesMaxRows = 0;
            actionButtonVisibility = 0;
            actionsVisibility = 0;
            rippleColor = 0;
            previewVisibility = 0;
            descriptionVisibility = 0;
            cardBackgroundColor = 0;
            titleVisibility = 0;
            subtitleMaxLines = 0;
            videoVisibility = 0;
            keyValues = null;
            modelLabelText = null;
            actionButtonText = null;
            newAppsModel = null;
            actionsModel = null;
            contentAlpha = 0.0F;
            modelSubTitle = null;
            modelTitle = null;
            titleMargin = 0.0F;
            modelLabel = null;
        }
        if ((dirtyFlags & 0x241L) != 0L) {
            action.getRoot().setVisibility(actionsVisibility);
            action.setViewModel(actionsModel);
        }
        // Applies all model-derived values. The footer, header and image children receive the
        // whole model and compute their own views.
        if ((dirtyFlags & 0x201L) != 0L) {
            container.setVisibility(keyValuesVisibility);
            CardBindingsKt.setKeyValuesMaxRows(container, keyValues, keyValuesMaxRows);
            TextViewBindingAdapter.setText(this.label, modelLabelText);
            this.label.setVisibility(labelVisibility);
            this.footer.setCardViewModel(model);
            header.setHeaderData(model);
            image.setViewModel(model);
            TextViewBindingAdapter.setText(actionButton, actionButtonText);
            actionButton.setVisibility(actionButtonVisibility);
            preview.setItem(newAppsModel);
            preview.getRoot().setVisibility(previewVisibility);
            description.setVisibility(descriptionVisibility);
            this.card.setCardBackgroundColor(cardBackgroundColor);
            CardBindingsKt.setLayoutMarginTop(title, titleMargin);
            TextViewBindingAdapter.setText(title, modelTitle);
            title.setVisibility(titleVisibility);
            subtitle.setMaxLines(subtitleMaxLines);
            TextViewBindingAdapter.setText(subtitle, modelSubTitle);
            videoLayout.setVisibility(videoVisibility);
        }
        // The listeners never change, so they are attached only on full invalidation. The model
        // they act on is looked up when the tap happens.
        if ((dirtyFlags & 0x200L) != 0L) {
            actionButton.setOnClickListener(mCallback2);
            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x281L) != 0L) {
            // setAlpha exists from API 11, hence the version check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                cardLayout.setAlpha(contentAlpha);
            }
            // The ripple needs a ColorStateList, so the single color is wrapped.
            this.card.setRippleColor(Converters.convertColorToColorStateList(rippleColor));
        }
        if ((dirtyFlags & 0x301L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.card.setContentDescription(modelLabel);
        }
        // The children run after their variables were set above, so they draw the new values in
        // this same pass.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(image);
        ViewDataBinding.executeBindingsOn(preview);
        ViewDataBinding.executeBindingsOn(action);
        ViewDataBinding.executeBindingsOn(this.footer);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ShortCardModel Model = this.model;
                boolean mModelNotNull = (Model) != null;
                if (mModelNotNull) {
                    Model.handleCardClick();
                }
                break;
            }
            case 2: {
                ShortCardModel Model1 = this.model;
                boolean mModelNotNull1 = (Model1) != null;
                if (mModelNotNull1) {
                    Model1.handleLinkClick();
                }
                break;
            }
        }
    }
}
