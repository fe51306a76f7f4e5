/*
 * Orders (anything, AppItem) pairs by the delegate and breaks its ties by displayLabel, lowercased
 * in the root locale so that case doesn't affect the order.
 */
package app.launcher

import java.util.Locale
import launcher.model.AppItem

class LabelComparator(private val delegate: Comparator<Pair<*, AppItem>>) : Comparator<Pair<*, AppItem>> {
    override fun compare(o1: Pair<*, AppItem>, o2: Pair<*, AppItem>): Int {
        val diff = delegate.compare(o1, o2)
        return if (diff == 0) {
            val label1 = o1.second.displayLabel.lowercase(Locale.ROOT)
            val label2 = o2.second.displayLabel.lowercase(Locale.ROOT)
            compareValues(label1, label2)
        } else diff
    }
}
