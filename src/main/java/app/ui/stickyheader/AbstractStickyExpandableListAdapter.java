package app.ui.stickyheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.logging4.VisionLogger;
import app.ui.stickyheader.model.DetailViewModel;
import app.ui.stickyheader.model.SectionHeaderModel;

import com.lanrilor.pelmetra.core.R2;
import com.lanrilor.pelmetra.ui.stickyheader.DetailView;
import com.lanrilor.pelmetra.ui.stickyheader.SectionView;
import com.lanrilor.pelmetra.ui.stickyheader.StickyHeaderExpandableListView;
import com.lanrilor.pelmetra.ui.stickyheader.StickyListView;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This is the abstract class of StickyExpandableListAdapter
 */
public abstract class AbstractStickyExpandableListAdapter extends BaseExpandableListAdapter implements
        StickyHeaderExpandableListView.SectionIndexer,
        StickyHeaderExpandableListView.SectionProvider
{

    public final String TAG = AbstractStickyExpandableListAdapter.class.getSimpleName();
    /**
     * Flag to indicate's whether footer should be shown or not. Default set false. Can be set using {@link
     * AbstractStickyExpandableListAdapter#setFootersSuppressed(boolean)}
     */
    public boolean footersSuppressed = false;
    /**
     * Insertion order of this map defines the group order, and every position-based lookup depends
     * on it.
     */
    public LinkedHashMap<SectionHeaderModel, ArrayList<DetailViewModel>> childrenByGroup = new LinkedHashMap<>();
    /**
     * Footer views currently attached to the list, kept so they can be removed before the next set
     * is added.
     */
    public LinkedHashSet<View> addedFooters = new LinkedHashSet<>();
    public LayoutInflater inflater;
    public LinkedHashSet<SectionView> footerViews = new LinkedHashSet<>();
    public StickyListView listView;

    // last detail view whose model reported itself active
    public DetailView detailView;
    /**
     * True when there are no groups or when any group has no children.
     */
    public boolean emptyDataset = true;

    public AbstractStickyExpandableListAdapter(StickyListView listView)
    {
        this.listView = listView;
        this.inflater = LayoutInflater.from(listView.getContext());
    }

    @Override
    public int getSectionForPosition(int position)
    {

        // Walks the flat list, where each group takes one row plus its children when expanded, and
        // returns the index of the matching group. With A expanded (2 children) and B collapsed,
        // positions 0 to 2 give 0 and position 3 gives 1. A position past
        // the end falls back to group 0.
        if (position < 0)
        {
            return -1;
        }

        int current = 0;
        int section = 0;

        for (int i = 0; i < getGroupCount(); i++)
        {
            if (current == position)
            {
                section = i;
                break;
            }

            if (listView.isGroupExpanded(i))
            {
                current += getChildrenCount(i);
                if (position <= current)
                {
                    section = i;
                    break;
                }
            }

            current++;
        }

        return section;
    }

    @Override
    public int getPositionForSection(int position)
    {

        // Returns the flat position of the header of the group containing this flat position. With
        // A expanded (2 children) and B collapsed, positions 0 to 2 give 0 and position 3 gives 3.
        // A position past the end gives the last counted row.
        if (position < 0)
        {
            return -1;
        }

        int current = 0;

        // When the list view's child count equals the group count, the position is returned
        // unchanged.
        if (listView.getChildCount() == getGroupCount())
        {
            return position;
        }

        for (int i = 0; i < getGroupCount(); i++)
        {
            if (current == position)
            {
                return current;
            }

            if (listView.isGroupExpanded(i))
            {
                int childCount = getChildrenCount(i);
                if (position <= current + childCount)
                {
                    return current;
                }
                current += (childCount + 1);
            }
            else
            {
                current += 1;
            }
        }

        return current - 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        DetailViewModel model = getChild(groupPosition, childPosition);
        // Type 1 marks header rows, which can never be selected.
        if (model.getType() == 1)
        { // header
            return false;
        }

        boolean list = true;
        return list;
    }

    public void setFootersSuppressed(boolean suppressed)
    {
        this.footersSuppressed = suppressed;
    }

    /**
     * Method to process a view for a single detail in the view. This may include type-based processing.
     *
     * @param groupPosition The adapter position of the section in which the detail belongs to.
     * @param childPosition The position of the detail within the section.
     * @param isLastChild   True if the detail is the last item in the section, otherwise false.
     * @param convertView   The detail view to be manipulated. May be null.
     * @param parent        The parent ViewGroup.
     * @return Returns the processed view.
     */
    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent)
    {
        try
        {
            // convertView is cast to DetailView, so the root of detail_view must be a DetailView.
            if (convertView == null)
            {
                convertView = inflater.inflate(R2.Layout2.detail_view, parent, false);
            }

            // For detail rows the expanded slot carries isLastChild, childCount is 0 and position
            // is the index inside the group.
            ViewProperties properties = new ViewProperties(false, isLastChild, 0, childPosition);
            ((DetailView) convertView).setProperties(properties);

            final DetailViewModel model = getChild(groupPosition, childPosition);

            // Keeps the most recently bound active row. An inactive row does not clear it.
            if (model.isActive())
            {
                detailView = ((DetailView) convertView);
            }

            // a model other than the last clicked one loses its selection
            if (listView != null && listView.getLastClickedDetailViewModel() != null && !listView.getLastClickedDetailViewModel()
                    .equals(model))
            {
                model.setSelected(false);
            }
            ((DetailView) convertView).setViewModel(model);
            return convertView;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public boolean hasItems()
    {
        // Counts groups, not children, so a group with an empty list still counts as an item.
        return this.childrenByGroup.size() > 0;
    }

    @VisibleForTesting
    public AbstractStickyExpandableListAdapter(StickyListView listView, LinkedHashMap<SectionHeaderModel,
            ArrayList<DetailViewModel>> map, Context context)
    {
        // A null map keeps the empty default map.
        if (map != null)
        {
            this.childrenByGroup = map;
        }
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
    }

    @VisibleForTesting
    public Set<SectionView> getFooters()
    {
        return this.footerViews;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return getDetailsForSection(groupPosition).size();
    }

    @Override
    public SectionHeaderModel getGroup(int groupPosition)
    {
        final SectionHeaderModel group = getSectionKeys().get(groupPosition);
        return group;
    }

    @Override
    public int getGroupCount()
    {
        return getSectionKeys().size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids come from hashCode, so equal models share an id.
        return getGroup(groupPosition).hashCode();
    }

    /**
     * Method to process a view for a section header. This may include type-based processing.
     *
     * @param groupPosition The adapter position of the section in which the detail belongs to.
     * @param isExpanded    True if the group is expanded, otherwise false.
     * @param convertView   The section header view to be manipulated. May be null.
     * @param parent        The parent ViewGroup.
     * @return Returns the processed view.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        try
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(R2.Layout2.section_header_view, parent, false);
            }

            // For header rows, childCount is the size of the group and position is the group
            // index.
            ViewProperties properties = new ViewProperties(true,
                    false,
                    getChildrenCount(groupPosition),
                    groupPosition);
            ((SectionView) convertView).setProperties(properties);
            final SectionHeaderModel group = getGroup(groupPosition);
            // The expanded state is written into the model on every bind.
            group.setExpanded(isExpanded);
            // suppressed footers also hide the section's own footer view
            if (footersSuppressed)
            {
                // With footers suppressed, each bind also turns off the section's own footer view.
                group.setShowFooterView(false);
            }
            ((SectionView) convertView).setViewModel(group);
            return convertView;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Only notifies when updateDataset reports a change. A call with equal data neither
        // redraws nor touches the footers.
        if (updateDataset())
        {
            super.notifyDataSetChanged();
            updateFooters(footerViews);
        }
    }

    public void refreshFooters()
    {
        updateFooters(getSectionViews());
    }

    public final void updateFooters(LinkedHashSet<SectionView> views)
    {
        // While suppressed, footers that were added earlier stay attached.
        if (this.footersSuppressed)
        {
            return;
        }

        //remove previously added footers
        for (View view : addedFooters)
        {
            listView.removeFooterView(view);
        }
        addedFooters.clear();

        for (View view : views)
        {
            listView.addFooterView(view);
            addedFooters.add(view);
        }
    }

    public final boolean updateDataset()
    {
        LinkedHashMap<SectionHeaderModel, ArrayList<DetailViewModel>> childrenByGroup = getSectionDetailsMap();
        LinkedHashSet<SectionView> sectionHeaders = getSectionViews();
        // emptyDataset is recalculated before the equality check, so it is updated even when the
        // data did not change. The loop stops at the first empty group.
        if (childrenByGroup.size() != 0)
        {
            Iterator iterator = childrenByGroup.keySet().iterator();
            while (iterator.hasNext())
            {
                Object key = iterator.next();
                ArrayList<DetailViewModel> itemsInTheGroup = childrenByGroup.get(key);
                if (itemsInTheGroup.size() == 0)
                {
                    emptyDataset = true;
                    break;
                }
                else
                {
                    emptyDataset = false;
                }
            }
        }
        else
        {
            emptyDataset = true;
        }
        // Compares keys with equals and lists element by element, so rebuilt but equal data counts
        // as unchanged.
        if (childrenByGroup.equals(this.childrenByGroup))
        {
            VisionLogger.INSTANCE.verbose(TAG, "dataset not changed", null);
            return false;
        }

        // Footers and data are replaced together and only on a change.
        footerViews = sectionHeaders;
        this.childrenByGroup = childrenByGroup;
        VisionLogger.INSTANCE.verbose(TAG, "dataset changed. Refreshing", null);
        return true;
    }

    @Override
    @NonNull
    public ArrayList<DetailViewModel> getDetailsForSection(int index)
    {
        try
        {
            // An out-of-range index gives an empty list instead of throwing.
            SectionHeaderModel model = getSectionKeys().get(index);
            return childrenByGroup.get(model);
        }
        catch (Exception e)
        {
            return new ArrayList<>();
        }
    }

    @Override
    public int getChildTypeCount()
    {
        // Two child view types; type 1 is a header row.
        return 2;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return getChild(groupPosition, childPosition).hashCode();
    }

    @Override
    public DetailViewModel getChild(int groupPosition, int childPosition)
    {
        final SectionHeaderModel group = getGroup(groupPosition);
        // Throws for a child index outside the group.
        return childrenByGroup.get(group).get(childPosition);
    }

    @Override
    @NonNull
    public ArrayList<SectionHeaderModel> getSectionKeys()
    {
        // A new list is built on each call, so changes to it do not affect the map. Every group
        // lookup copies all keys.
        return new ArrayList<>(this.childrenByGroup.keySet());
    }

}
