package app.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxDefinition

/** The pages of the swipeable tariff info box header: one info box of the group each. */
class TariffInfoBoxPagerAdapter(private val infoBoxes: List<TariffInfoBoxDefinition>) :
    RecyclerView.Adapter<TariffInfoBoxPagerAdapter.PageHolder>() {

    class PageHolder(val contentView: TariffInfoBoxContentView) : RecyclerView.ViewHolder(contentView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(TariffInfoBoxContentView(parent.context).apply {
            // ViewPager2 requires pages that fill it
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.contentView.setTariffInfoBox(infoBoxes[position], "TariffDetailsHeaderInfo", true)
    }

    override fun getItemCount(): Int = infoBoxes.size
}
