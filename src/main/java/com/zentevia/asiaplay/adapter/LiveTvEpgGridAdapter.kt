/*
 * Fills the EPG program grid as one flat list of cells, with each row a channel, each column a
 * program slot, and every cell sized unitWidth by unitHeight. onBindViewHolder splits a flat
 * position into a row and a column using columnCount. columnCount is the longest channel's program
 * count. A channel with no programs shows a "no program" cell in column 0, and slots past a
 * channel's list are drawn as empty backgrounds. Clicks on program or no-program cells report the
 * row index and channel id, while clicks on empty cells are ignored.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemLiveChannelScheduleBinding
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.model.livetv.EPGDataModel
import com.zentevia.asiaplay.utils.LiveTvEpgUtils

class LiveTvEpgGridAdapter(epgUnitWidth: Int, epgUnitHeight: Int, onChannelClickCallback: Function2<Int, String?, Unit>?) : TwoDimGridAdapter<ChannelProgramDataModel, LiveTvEpgGridAdapter.EpgGridViewHolder>() {
    /**
     * unitWidth can change through setUnitWidth, while unitHeight stays fixed after construction.
     */
    private var unitWidth = 0
    private val unitHeight: Int
    private val channelClickCallback: Function2<Int, String?, Unit>?

    init {
        this.unitHeight = epgUnitHeight
        this.channelClickCallback = onChannelClickCallback
        this.unitWidth = epgUnitWidth
        // This runs after all three fields are assigned, and setUnitWidth calls it again whenever
        // the width changes.
        updateColumns()
    }

    fun setUnitWidth(value: Int) {
        unitWidth = value
        updateColumns()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgGridViewHolder {
        return EpgGridViewHolder.create(parent, channelClickCallback)
    }

    override fun onBindViewHolder(holder: EpgGridViewHolder, position: Int) {
        // Layout params are rewritten on every bind, so recycled cells and cells bound after
        // setUnitWidth take the current size.
        val params = holder.itemView.layoutParams
        params.width = unitWidth
        params.height = unitHeight
        holder.itemView.layoutParams = params
        // For example, with columnCount 5, position 12 gives row 12 / 5 = 2 and column 12 % 5 = 2.
        val rowIndex = position / columnCount
        val columnIndex = position % columnCount
        val channelMapping = getItems()[rowIndex]
        // getOrNull returns null past the channel's list. A channel with 3 programs in a 5-column
        // grid therefore gets null for columns 3 and 4, which are drawn as empty cells.
        val epg = channelMapping.epg?.getOrNull(columnIndex)
        // The last argument is true when the channel's epg is null or empty, and the holder uses
        // it only for column 0.
        holder.bind(channelMapping.id, epg, rowIndex, columnIndex, channelMapping.epg.isNullOrEmpty())
    }

    override val rowCount: Int
        get() = getItems().size

    // The widest channel decides the column count; a channel without EPG still takes one column
    override val columnCount: Int
        get() {
            return if (getItems().isEmpty()) {
                0
            } else {
                val iter: Iterator<ChannelProgramDataModel> = getItems().iterator()
                if (!iter.hasNext()) {
                    throw NoSuchElementException()
                }
                // An empty list counts as 1 through coerceAtLeast, and a null list counts as 1
                // through the elvis. Sizes 3, null, 0 and 7 give 3, 1, 1 and 7, so the result is
                // 7. The value is recomputed over all channels on every read, including once per
                // bind.
                var maxColumnCount: Int = iter.next().epg?.size?.coerceAtLeast(1) ?: 1
                while (iter.hasNext()) {
                    val itemColumnCount: Int = iter.next().epg?.size?.coerceAtLeast(1) ?: 1
                    if (maxColumnCount < itemColumnCount) {
                        maxColumnCount = itemColumnCount
                    }
                }
                maxColumnCount
            }
        }

    /**
     * The holder keeps the last bound row, column, channel id and program so that the click
     * handler can decide whether to report and what to report.
     */
    class EpgGridViewHolder(private val binding: ItemLiveChannelScheduleBinding, private val channelClickCallback: Function2<Int, String?, Unit>?) : RecyclerView.ViewHolder(binding.root) {
        private var rowIndex = 0
        private var columnIndex = 0
        private var channelId: String? = null
        private var epg: EPGDataModel? = null
        private var noEpgChannel = false
        fun bind(channelId: String?, epg: EPGDataModel?, rowIndex: Int, columnIndex: Int, isNoEpgChannel: Boolean) {
            this.channelId = channelId
            this.epg = epg
            this.rowIndex = rowIndex
            this.columnIndex = columnIndex
            // Only column 0 of a channel without programs shows the message. Its other columns,
            // present when another channel is wider, have a null epg and fall to the empty branch.
            noEpgChannel = isNoEpgChannel && columnIndex == 0
            if (noEpgChannel) {
                binding!!.containerRoot.visibility = View.VISIBLE
                binding!!.txtNoProgram.visibility = View.VISIBLE
                binding!!.txtProgramName.visibility = View.GONE
                binding!!.txtTimeRange.visibility = View.GONE
                binding!!.imgEmptyBg.visibility = View.INVISIBLE
            } else if (epg != null) {
                binding!!.containerRoot.visibility = View.VISIBLE
                binding!!.txtNoProgram.visibility = View.GONE
                binding!!.txtProgramName.visibility = View.VISIBLE
                binding!!.txtTimeRange.visibility = View.VISIBLE
                binding!!.imgEmptyBg.visibility = View.INVISIBLE
                // The time range text is built from the program's start and end dates, and the
                // title is shown beside it.
                binding!!.txtTimeRange.setText(LiveTvEpgUtils.formatTimeRange(epg.startDate, epg.endDate))
                binding!!.txtProgramName.setText(epg.title)
            } else {
                // INVISIBLE keeps the cell's space in the grid while hiding its content behind the
                // empty background.
                binding!!.containerRoot.visibility = View.INVISIBLE
                binding!!.txtNoProgram.visibility = View.GONE
                binding!!.txtProgramName.visibility = View.GONE
                binding!!.txtTimeRange.visibility = View.GONE
                binding!!.imgEmptyBg.visibility = View.VISIBLE
            }
        }

        companion object {
            fun create(parent: ViewGroup, channelClickCallback: Function2<Int, String?, Unit>?): EpgGridViewHolder {
                return EpgGridViewHolder(ItemLiveChannelScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false), channelClickCallback)
            }

            private fun onItemClick(holder: EpgGridViewHolder, view: View?) {
                // The row index reported equals the channel's index in getItems(), not the flat
                // adapter position.
                if (holder.epg != null || holder.noEpgChannel) {
                    if (holder.channelClickCallback != null) {
                        holder.channelClickCallback.invoke(holder.rowIndex, holder.channelId)
                    }
                }
            }
        }

        init {
            // The listener is attached once per holder and reads fields set by the latest bind.
            itemView.setOnClickListener { view -> onItemClick(this, view) }
        }
    }
}
