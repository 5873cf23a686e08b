/*
 * Binds an InfoCard view model to a long card made of two container views holding eight included
 * child bindings, plus tile containers, two text views and a video layout. Changes arrive through
 * setViewModel, setVariable or onFieldChange, and each of these sets bits in mDirtyFlags.
 * executeBindings then copies and clears those bits and recomputes only the values that the set
 * bits reach. When expiry is handled and the card is not expanded, expiry texts replace the
 * regular ones and most sections are hidden. Invalidation, pending checks, the lifecycle owner and
 * binding execution are each forwarded to all eight child bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.InfoCard;
import app.comments.CommentModel;
import app.comments.CommentsViewModel;
import app.buildinfo2.BR;
import com.lanrilor.pelmetra.core.R2;
import com.lanrilor.pelmetra.ui.components.card.tile.HorizontalTilesContainer;
import com.lanrilor.pelmetra.ui.components.card.tile.VerticalTilesContainer;
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout;
import ui.tile.TileViewModel;

import java.util.List;

public class LongCardBinding extends ComponentLongCardBinding  {

    /**
     * Sized to the 19 slots that mapBindings fills, indices 0 to 18; the same count is passed in
     * the first constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        new ViewDataBinding.IncludedLayouts(19);

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // The view in slot 0 contains one include, and its binding lands in slot 15.
        sIncludedLayouts.setIncludes(0,
            new String[]{"card_actions_elevated"},
            new int[]{15},
            new int[]{R2.Layout2.card_actions_elevated});
        // The view in slot 1 contains seven includes, and their bindings land in slots 8 to 14 in
        // the listed order.
        sIncludedLayouts.setIncludes(1,
            new String[]{"long_card_header", "image_layout_in_card_component", "long_card_metadata", "card_kv", "card_sectional_kv", "card_comments", "link_tiles"},
            new int[]{8, 9, 10, 11, 12, 13, 14},
            new int[]{R2.Layout2.long_card_header, R2.Layout2.image_layout_in_card_component, R2.Layout2.long_card_metadata, R2.Layout2.card_kv, R2.Layout2.card_sectional_kv, R2.Layout2.card_comments, R2.Layout2.link_tiles});
        // Views found by id rather than by binding tag go to slots 16, 17 and 18; none of them is
        // touched by executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R2.Id.fullScreenVideoHostLayout, 16);
        sViewsWithIds.put(R2.Id.clone_header, 17);
        sViewsWithIds.put(R2.Id.scroll_container, 18);
    }

    /**
     * mapBindings walks the root view and fills the 19-slot array, which the second constructor
     * then unpacks by index.
     */
    public LongCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewsWithIds));
    }
    public LongCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields are declared: the view model as field 0 and the eight included
        // bindings as fields 1 to 8, which matches the cases handled by onFieldChange.
        super(bindingComponent, root, 9
            , (View) bindings[6]
            , (HorizontalTilesContainer) bindings[7]
            , (ElevatedCardActionsBinding) bindings[15]
            , (CardCommentsBinding) bindings[13]
            , (CardKvBinding) bindings[11]
            , (LinkTilesBinding) bindings[14]
            , (CardSectionalKvBinding) bindings[12]
            , (CardView) bindings[17]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[16]
            , (LongCardHeaderBinding) bindings[8]
            , (ImageLayoutInCardComponentBinding) bindings[9]
            , (LinearLayout) bindings[1]
            , (LongCardMetadataBinding) bindings[10]
            , (VerticalTilesContainer) bindings[5]
            , (NestedScrollView) bindings[18]
            , (TextView) bindings[3]
            , (WebBasedVideoLayout) bindings[2]
            );
        // Views driven by expressions have their binding tags cleared, and each included binding
        // is registered as a child through setContainedBinding.
        this.contentRoot.setTag(null);
        this.tilesContainer.setTag(null);
        this.setContainedBinding(this.actionsSection);
        this.setContainedBinding(this.mediaSection);
        this.setContainedBinding(this.headerSection);
        this.setContainedBinding(this.detailsSection);
        this.setContainedBinding(this.bodySection);
        this.titleText.setTag(null);
        this.topFrame.setTag(null);
        this.setContainedBinding(this.statsSection);
        this.setContainedBinding(this.tagsSection);
        this.statsRow.setTag(null);
        this.setContainedBinding(this.summaryBlock);
        this.verticalTiles.setTag(null);
        this.subtitleText.setTag(null);
        this.videoLayout.setTag(null);
        // The constructor ends with a full invalidation, which replaces the all-ones initial value
        // of mDirtyFlags with 0x800, so the first executeBindings recomputes everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough here, because 0x800 falls inside every mask that
        // executeBindings tests at the top level (0xe01, 0xc01, 0xa01, 0x801).
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated as well, so a full rebind reaches every included layout;
        // requestRebind then schedules executeBindings.
        statsSection.invalidateAll();
        tagsSection.invalidateAll();
        summaryBlock.invalidateAll();
        headerSection.invalidateAll();
        bodySection.invalidateAll();
        mediaSection.invalidateAll();
        detailsSection.invalidateAll();
        actionsSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, then each child in turn, and the method
        // returns true at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statsSection.hasPendingBindings()) {
            return true;
        }
        if (tagsSection.hasPendingBindings()) {
            return true;
        }
        if (summaryBlock.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (bodySection.hasPendingBindings()) {
            return true;
        }
        if (mediaSection.hasPendingBindings()) {
            return true;
        }
        if (detailsSection.hasPendingBindings()) {
            return true;
        }
        if (actionsSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, telling the caller
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((InfoCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 8 map to the view model and the eight child bindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((InfoCard) object, fieldId);
            case 1 :
                return onChangeCardSectionalKv((CardSectionalKvBinding) object, fieldId);
            case 2 :
                return onChangeLinkTiles((LinkTilesBinding) object, fieldId);
            case 3 :
                return onChangeCardActions((ElevatedCardActionsBinding) object, fieldId);
            case 4 :
                return onChangeCardComments((CardCommentsBinding) object, fieldId);
            case 5 :
                return onChangeLongCardHeader((LongCardHeaderBinding) object, fieldId);
            case 6 :
                return onChangeLongCardMetadata((LongCardMetadataBinding) object, fieldId);
            case 7 :
                return onChangeImageLayout((ImageLayoutInCardComponentBinding) object, fieldId);
            case 8 :
                return onChangeCardKv((CardKvBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets 0x1, which reaches every branch of executeBindings. An expandable
     * change sets 0x200, which only recomputes the video layout visibility (mask 0xa01). An
     * expanded change sets 0x400, which recomputes the expiry choice, the texts and the section
     * visibilities (mask 0xc01) but rebinds no children.
     */
    public final boolean onChangeViewModel(InfoCard ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.expandable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Each child binding reports only whole-binding changes, and each sets its own single bit,
     * from 0x2 for this one up to 0x100.
     */
    public final boolean onChangeCardSectionalKv(CardSectionalKvBinding CardSectionalKv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLinkTiles(LinkTilesBinding LinkTiles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardActions(ElevatedCardActionsBinding CardActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardComments(CardCommentsBinding CardComments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLongCardHeader(LongCardHeaderBinding LongCardHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLongCardMetadata(LongCardMetadataBinding LongCardMetadata, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageLayout(ImageLayoutInCardComponentBinding ImageLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardKv(CardKvBinding CardKv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that each child binding observes under the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        statsSection.setLifecycleOwner(lifecycleOwner);
        tagsSection.setLifecycleOwner(lifecycleOwner);
        summaryBlock.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        bodySection.setLifecycleOwner(lifecycleOwner);
        mediaSection.setLifecycleOwner(lifecycleOwner);
        detailsSection.setLifecycleOwner(lifecycleOwner);
        actionsSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
        public void setViewModel(@Nullable InfoCard ViewModel) {
            // Registering the model as local field 0 routes its property changes to onFieldChange
            // case 0; setting 0x1 afterwards makes the next pass recompute everything that depends
            // on it.
            updateRegistration(0, ViewModel);
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // From here on, the method works on the local copy. Bits it adds from 0x1000 upward pass
        // decisions between later steps, chiefly which view-model getters those steps call.
        InfoCard viewModel = this.mViewModel;
        boolean viewModelHandleExpiry;
        boolean linksEmpty;
        List<TileViewModel> viewModelNewAppTiles;
        List<TileViewModel> viewModelAttachmentTiles;
        int videoLayoutVisibility;
        CommentsViewModel viewModelCommentsViewModel;
        if ((0xe01L & dirtyFlags) != 0L) {
            // Expiry handling and the link count are read only when content is recomputed, which
            // means a new model, a full invalidation or an expanded change.
            if ((dirtyFlags & 0xc01L) != 0L) {
                List<String> viewModelLinks;
                if (viewModel != null) {
                    // read viewModel.handleExpiry
                    viewModelHandleExpiry = viewModel.getHandleExpiry();
                    // read viewModel.links
                    viewModelLinks = viewModel.getLinks();
                } else {
                    viewModelLinks = null;
                    viewModelHandleExpiry = false;
                }
                if ((dirtyFlags & 0x10c01L) != 0L) {
                    // A true handleExpiry sets 0x800000, and that bit is what later allows
                    // isExpanded to be read for the expiry decision.
                    if (viewModelHandleExpiry) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // A null links list counts as empty, so linksEmpty is true both for null and for
                // size 0.
                linksEmpty = (viewModelLinks != null ? viewModelLinks.size() : 0) == 0;
                if ((dirtyFlags & 0xc01L) != 0L) {
                    dirtyFlags |= linksEmpty ? 131072L : 65536L;
                }
            } else {
                viewModelHandleExpiry = false;
                linksEmpty = false;
            }
            // Child view models and tile lists are read here only for a new model or a full
            // invalidation, because only those cases push data to the children below.
            if ((dirtyFlags & 0x801L) != 0L && viewModel != null) {
                viewModelCommentsViewModel = viewModel.getCommentsViewModel();
                viewModelNewAppTiles = viewModel.getNewAppTiles();
                viewModelAttachmentTiles = viewModel.getAttachments();
            } else {
                viewModelCommentsViewModel = null;
                viewModelNewAppTiles = null;
                viewModelAttachmentTiles = null;
            }
            // isExpandable is read for a new model, a full invalidation or an expandable change.
            // For example, isExpandable false gives videoLayoutVisibility 8 (View.GONE), and true
            // gives 0 (View.VISIBLE).
            long expandableFlags = dirtyFlags & 0xa01L;
            if (expandableFlags != 0L) {
                boolean viewModelExpandable;
                if (viewModel != null) {
                    // read viewModel.expandable
                    viewModelExpandable = viewModel.isExpandable();
                } else {
                    viewModelExpandable = false;
                }
                if (expandableFlags != 0L) {
                    dirtyFlags |= viewModelExpandable ? 137438953472L : 68719476736L;
                }
                videoLayoutVisibility = viewModelExpandable ? 0 : 8;
            } else {
                // Without those bits the video layout is not written below, so this 0 is not
                // applied.
                videoLayoutVisibility = 0;
            }
        } else {
            viewModelNewAppTiles = null;
            viewModelAttachmentTiles = null;
            viewModelCommentsViewModel = null;
            viewModelHandleExpiry = false;
            linksEmpty = false;
            videoLayoutVisibility = 0;
        }
        // expiry texts replace the regular content when expiry is handled and the card is not expanded
        boolean showExpiry;
        // Together with the handleExpiry gate above, showExpiry ends up true exactly when
        // handleExpiry is true and isExpanded is false.
        if ((0x800000L & dirtyFlags) != 0L) {
            showExpiry = !(viewModel != null ? viewModel.isExpanded() : false);
        } else {
            showExpiry = false;
        }
        int sectionsVisibility;
        int linkTilesVisibility;
        if ((0x10c01L & dirtyFlags) != 0L) {
            if (!viewModelHandleExpiry) {
                showExpiry = false;
            }
            if ((dirtyFlags & 0xc01L) != 0L) {
                // These two bit sets decide which values later steps read. Under expiry, they read
                // the expiry description (0x2000) and the conditional expiry title (0x20000000).
                // Otherwise they read the description (0x1000, 0x4000000000), comments (0x40000),
                // new apps (0x1000000), title (0x10000000) and attachments (0x40000000). Getters
                // that are not chosen are skipped in this pass.
                if (showExpiry) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x80000L | 0x2000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x8000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x40000L | 0x1000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x4000000000L;
                }
            }
            long contentFlags = dirtyFlags & 0xc01L;
            if (contentFlags != 0L) {
                boolean hideLinkTiles;
                // Link tiles hide when there are no links or when expiry texts show, while the
                // actions, header and body roots hide only under expiry. For example, two links
                // with showExpiry false give linkTilesVisibility 0, and zero links give 8 either
                // way.
                if (linksEmpty) {
                    hideLinkTiles = true;
                } else {
                    hideLinkTiles = showExpiry;
                }
                if (showExpiry) {
                    sectionsVisibility = 8;
                } else {
                    sectionsVisibility = 0;
                }
                if (contentFlags != 0L) {
                    dirtyFlags |= hideLinkTiles ? 2097152L : 1048576L;
                }
                linkTilesVisibility = hideLinkTiles ? 8 : 0;
            } else {
                linkTilesVisibility = 0;
                sectionsVisibility = 0;
            }
        } else {
            linkTilesVisibility = 0;
            sectionsVisibility = 0;
            showExpiry = false;
        }
        long newAppsFlags = dirtyFlags & 0x1000000L;
        int newAppsVisibility;
        if (newAppsFlags != 0L) {
            boolean noNewApps;
            // New apps are shown only when getNewAppsViewModel returns non-null; a null view model
            // also counts as having no new apps.
            if ((viewModel != null ? viewModel.getNewAppsViewModel() : null) == null) {
                noNewApps = true;
            } else {
                noNewApps = false;
            }
            if (newAppsFlags != 0L) {
                dirtyFlags |= noNewApps ? 2199023255552L : 1099511627776L;
            }
            if (noNewApps) {
                newAppsVisibility = 8;
            } else {
                newAppsVisibility = 0;
            }
        } else {
            newAppsVisibility = 0;
        }
        // read viewModel.conditionalExpiryTitle
        String viewModelConditionalExpiryTitle = (dirtyFlags & 0x20000000L) != 0L && viewModel != null ? viewModel.getExpiryTitle() : null;
        long commentsFlags = dirtyFlags & 0x40000L;
        int commentsVisibility;
        if (commentsFlags != 0L) {
            if (viewModel != null) {
                // The comments model is read again here because the earlier read happens only for
                // a new model or a full invalidation; after an expanded-only change it would still
                // be null.
                viewModelCommentsViewModel = viewModel.getCommentsViewModel();
            }
            List<CommentModel> comments;
            if (viewModelCommentsViewModel != null) {
                comments = viewModelCommentsViewModel.getCommentsList();
            } else {
                comments = null;
            }
            boolean commentsEmpty;
            // A null comments list counts as not empty, so the comments section stays visible;
            // only an empty list hides it.
            if (comments != null) {
                commentsEmpty = comments.isEmpty();
            } else {
                commentsEmpty = false;
            }
            if (commentsFlags != 0L) {
                dirtyFlags |= commentsEmpty ? 134217728L : 67108864L;
            }
            if (commentsEmpty) {
                commentsVisibility = 8;
            } else {
                commentsVisibility = 0;
            }
        } else {
            commentsVisibility = 0;
        }
        // read viewModel.expiryDescription
        String viewModelExpiryDescription = (dirtyFlags & 0x2000L) != 0L && viewModel != null ? viewModel.getExpiryDesc() : null;
        String viewModelDescription;
        int descriptionVisibility;
        if ((dirtyFlags & 0x4000001000L) != 0L) {
            if (viewModel != null) {
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
            } else {
                viewModelDescription = null;
            }
            long descriptionFlags = dirtyFlags & 0x4000000000L;
            if (descriptionFlags != 0L) {
                boolean descriptionIsEmpty;
                // A null description counts as empty, so the description view is hidden (8) both
                // for null and for a zero-length string.
                if ((viewModelDescription != null ? viewModelDescription.length() : 0) == 0) {
                    descriptionIsEmpty = true;
                } else {
                    descriptionIsEmpty = false;
                }
                if (descriptionFlags != 0L) {
                    dirtyFlags |= descriptionIsEmpty ? 32768L : 16384L;
                }
                if (descriptionIsEmpty) {
                    descriptionVisibility = 8;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                descriptionVisibility = 0;
            }
        } else {
            viewModelDescription = null;
            descriptionVisibility = 0;
        }
        // read viewModel.title
        String viewModelTitle = (dirtyFlags & 0x10000000L) != 0L && viewModel != null ? viewModel.getTitle() : null;
        long attachmentsFlags = dirtyFlags & 0x40000000L;
        int attachmentsVisibility;
        if (attachmentsFlags != 0L) {
            if (viewModel != null) {
                // The attachments are read again for the same reason as the comments model: after
                // an expanded-only change the earlier read did not run.
                viewModelAttachmentTiles = viewModel.getAttachments();
            }
            boolean attachmentsEmpty = true;
            // Unlike comments, a null attachment list counts as empty, so it hides the
            // attachments.
            if ((viewModelAttachmentTiles != null ? viewModelAttachmentTiles.size() : 0) != 0) {
                attachmentsEmpty = false;
            }
            if (attachmentsFlags != 0L) {
                dirtyFlags |= attachmentsEmpty ? 34359738368L : 17179869184L;
            }
            if (attachmentsEmpty) {
                attachmentsVisibility = 8;
            } else {
                attachmentsVisibility = 0;
            }
        } else {
            attachmentsVisibility = 0;
        }
        // Each pair below takes the expiry value when showExpiry is true. For example,
        // handleExpiry true with expanded false gives titleText the expiry description and
        // subtitleText the expiry title, and hides the vertical tiles, attachments and comments.
        // Expanded true restores the description and title, each with its own visibility.
        long contentFlags = 0xc01L & dirtyFlags;
        int verticalTilesVisibility;
        int attachmentsSectionVisibility;
        String titleTextValue;
        int titleTextVisibility;
        int commentsSectionVisibility;
        String subtitleTextValue;
        if (contentFlags != 0L) {
            verticalTilesVisibility = showExpiry ? 8 : newAppsVisibility;
            attachmentsSectionVisibility = !showExpiry ? attachmentsVisibility : 8;
            titleTextValue = showExpiry ? viewModelExpiryDescription : viewModelDescription;
            // Under expiry, titleText is forced visible (0), even when the expiry description is
            // null.
            titleTextVisibility = !showExpiry ? descriptionVisibility : 0;
            commentsSectionVisibility = showExpiry ? 8 : commentsVisibility;
            subtitleTextValue = showExpiry ? viewModelConditionalExpiryTitle : viewModelTitle;
        } else {
            titleTextValue = null;
            subtitleTextValue = null;
            commentsSectionVisibility = 0;
            titleTextVisibility = 0;
            verticalTilesVisibility = 0;
            attachmentsSectionVisibility = 0;
        }
        // Views are written only when content was recomputed, so an expandable-only change leaves
        // texts and visibilities as they are.
        if (contentFlags != 0L) {
            // contentRoot and tilesContainer share the attachments visibility, mediaSection's root
            // follows the comments visibility, and detailsSection's root follows the link-tiles
            // visibility.
            this.contentRoot.setVisibility(attachmentsSectionVisibility);
            this.tilesContainer.setVisibility(attachmentsSectionVisibility);
            this.actionsSection.getRoot().setVisibility(sectionsVisibility);
            this.mediaSection.getRoot().setVisibility(commentsSectionVisibility);
            this.headerSection.getRoot().setVisibility(sectionsVisibility);
            this.detailsSection.getRoot().setVisibility(linkTilesVisibility);
            this.bodySection.getRoot().setVisibility(sectionsVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            this.titleText.setVisibility(titleTextVisibility);
            this.verticalTiles.setVisibility(verticalTilesVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }

        // Child view models and tile data are pushed only for a new model or a full invalidation;
        // expanded and expandable changes leave the children bound as before.
        if ((dirtyFlags & 0x801L) != 0) {
            this.tilesContainer.setTilesData(viewModelAttachmentTiles);
            this.actionsSection.setViewModel(viewModel);
            this.mediaSection.setViewModel(viewModelCommentsViewModel);
            this.headerSection.setViewModel(viewModel);
            this.detailsSection.setViewModel(viewModel);
            this.bodySection.setItem(viewModel);
            this.statsSection.setViewModel(viewModel);
            this.tagsSection.setViewModel(viewModel);
            this.summaryBlock.setItem(viewModel);
            this.verticalTiles.setTilesData(viewModelNewAppTiles);
        }
        // The video layout visibility is written only for a new model, a full invalidation or an
        // expandable change.
        if ((dirtyFlags & 0xa01L) != 0) {
            this.videoLayout.setVisibility(videoLayoutVisibility);
        }
        // This flushes each child's pending bindings in the same pass, after the variables were
        // set on them above.
        executeBindingsOn(statsSection);
        executeBindingsOn(tagsSection);
        executeBindingsOn(summaryBlock);
        executeBindingsOn(headerSection);
        executeBindingsOn(bodySection);
        executeBindingsOn(mediaSection);
        executeBindingsOn(detailsSection);
        executeBindingsOn(actionsSection);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
