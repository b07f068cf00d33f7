/*
 * Shows the chart tab: a list backed by a ChartAdapter built from theChart(context), which the
 * fragment keeps in a field.
 */
package com.drateno.kaseybaughan.emotioncode

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

class ChartFragment : Fragment() {

    private lateinit var adapter: ChartAdapter

    companion object {
        fun newInstance() = ChartFragment()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.fragment_chart, container, false)

        // The adapter and its data from theChart are created again each time the view is created.
        adapter = ChartAdapter(context, theChart(context))
        view.findViewById<ListView>(R.id.chartListView).adapter = adapter

        return view
    }
}
