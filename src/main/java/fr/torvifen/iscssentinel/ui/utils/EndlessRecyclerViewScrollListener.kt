package fr.torvifen.iscssentinel.ui.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // Sets the starting page index
    private var startingPageIndex = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true
    // The minimum amount of items to have below your current scroll position before loading more.
    private var visibleThreshold: Int
    // The layout manager of the RecyclerView we are monitoring for scrolling.
    private var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: GridLayoutManager, visibleThreshold: Int) {
        this.visibleThreshold = visibleThreshold
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: LinearLayoutManager, visibleThreshold: Int) {
        this.visibleThreshold = visibleThreshold
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager, visibleThreshold: Int) {
        this.visibleThreshold = visibleThreshold
        mLayoutManager = layoutManager
    }

    /**
     * Returns the largest last-visible position across the spans, e.g. [7, 9, 8] gives 9; an empty
     * array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = mLayoutManager.itemCount
        when (val layout = mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last visible position per span, so the furthest one
                // is taken.
                val lastVisibleItemPositions = layout.findLastVisibleItemPositions(null)
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition = layout.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition = layout.findLastVisibleItemPosition()
            }
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                // With an empty list, the next items that arrive are treated as the end of a load.
                loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Incremented before the call, so the first onLoadMore receives page 1 when paging
            // starts at 0.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    // Resets the pagination state
    fun resetState() {
        // Call this when the list is replaced so counting starts again.
        currentPage = this.startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
