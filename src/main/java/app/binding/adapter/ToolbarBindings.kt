/*
 * Data binding adapters that drive the toolbar's search menu item, its SearchView and a few
 * toolbar properties from bound values. Each adapter looks up the search item by id, so the menu
 * must be inflated before binding. State comes in through setSearchState, which expands or
 * collapses the item. It goes back out through bindSearchListener, so a programmatic expand also
 * makes the listener emit Cancelled.
 */
package app.binding.adapter

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import app.model.folder.SearchState
import app.model.folder.SearchStateListener
import com.lormevio.solrodor.ui.AppResources

/**
 * Custom binding adapters for data binding
 */
object ToolbarBindings {

    @BindingAdapter("queryHint")
    @JvmStatic
    fun Toolbar.setQueryHint(queryHint: String) {
        // Fails on the cast unless the search item's action view is a SearchView.
        val searchView = menu.findItem(AppResources.Id.actionSearch).actionView as SearchView
        searchView.queryHint = queryHint
    }

    @BindingAdapter("searchState")
    @JvmStatic
    fun Toolbar.setSearchState(searchState: SearchState) {
        val searchMenuItem: MenuItem = menu.findItem(AppResources.Id.actionSearch)
        val searchView = searchMenuItem.actionView as SearchView

        // Expand the search item when a search is active but the view is still iconified
        if (searchView.isIconified && searchState !is SearchState.Idle) {
            searchMenuItem.expandActionView()
        }

        // Collapse the search item when the search went idle but the view is still open
        if (!searchView.isIconified && searchState is SearchState.Idle) {
            searchMenuItem.collapseActionView()
        }
    }

    /**
     * Expanding emits Cancelled, collapsing emits Idle, typing emits an uncommitted Query
     * (Cancelled when blank) and submitting emits a committed Query.
     */
    @BindingAdapter("onSearchStateChanged")
    @JvmStatic
    fun Toolbar.bindSearchListener(listener: SearchStateListener) {
        // Query changes are only reported while the search item is expanded
        var isExpanded = false
        val searchMenuItem: MenuItem = menu.findItem(AppResources.Id.actionSearch)

        val searchView = searchMenuItem.actionView as SearchView
        // Use the view hint as the query hint
        searchView.queryHint = searchView.queryHint

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Blank or null submissions are ignored but still return true, so the submit
                // counts as handled.
                if (isExpanded && query != null && !query.isBlank()) {
                    listener.onStateChanged(SearchState.Query(queryText = query, isCommited = true))
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (isExpanded) {
                    if (newText.isNullOrBlank()) {
                        listener.onStateChanged(SearchState.Cancelled())
                    } else {
                        listener.onStateChanged(SearchState.Query(queryText = newText, isCommited = false))
                    }
                }
                return true
            }
        })
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            // Maps each other item's id to its pre-expansion visibility, replaced on every expand
            // and read on collapse.
            var savedVisibility: Map<Int, Boolean> = emptyMap()

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                hideOtherItems(item)
                listener.onStateChanged(SearchState.Cancelled())
                // Set only after Cancelled is emitted, so text callbacks report only once the
                // expansion has been announced.
                isExpanded = true

                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                restoreVisibility()
                listener.onStateChanged(SearchState.Idle())
                // Cleared after Idle is emitted, so text changes arriving after the collapse emit
                // nothing.
                isExpanded = false
                return true
            }

            fun hideOtherItems(item: MenuItem) {
                // The snapshot is taken before hiding, otherwise every item would be saved as
                // invisible and stay hidden after collapse.
                savedVisibility = menu.children
                    .filter { it.itemId != item.itemId }
                    .map { it.itemId to it.isVisible }
                    .toMap()

                // Hide all the other items, their visibility is saved above for later
                menu.children.filter { it.itemId != item.itemId }.forEach {
                    it.isVisible = false
                }
            }

            fun restoreVisibility() {
                // Items no longer in the menu are skipped, and items added during the search are
                // left untouched.
                savedVisibility.toList().forEach { (id, visible) ->
                    val menuItem = menu.findItem(id) ?: return@forEach
                    menuItem.isVisible = visible
                }
            }
        })
    }

    @BindingAdapter("isFullWidthSearchView")
    @JvmStatic
    fun Toolbar.setFullWidthSearchView(isFullWidthSearchView: Boolean?) {
        val searchView = menu.findItem(AppResources.Id.actionSearch).actionView as SearchView
        // Int.MAX_VALUE lets the view stretch to the toolbar width, and false or null sets 0.
        searchView.maxWidth = if (isFullWidthSearchView == true) Int.MAX_VALUE else 0
    }

    @BindingAdapter("title")
    @JvmStatic
    fun Toolbar.setTitle(title: String?) {
        // Skips the write when the title already equals the bound value.
        if (this.title != title) this.title = title
    }

    @BindingAdapter("isSearchViewVisible")
    @JvmStatic
    fun Toolbar.setSearchViewVisible(visible: Boolean) {
        val searchMenuItem: MenuItem = menu.findItem(AppResources.Id.actionSearch)
        searchMenuItem.isVisible = visible
    }

    @BindingAdapter("onNavigationClick")
    @JvmStatic
    fun Toolbar.setNavigationOnClickListener(listener: View.OnClickListener) {
        // Member functions take precedence over extensions, so this calls Toolbar's own method and
        // does not recurse.
        setNavigationOnClickListener(listener)
    }
}
