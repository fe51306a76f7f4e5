/*
 * Builds the drawer list for a query. It drops apps whose componentKey is in hidden and applies
 * any custom label. A blank query then sorts every visible app; otherwise only apps with a
 * positive score() are kept, and their (score, app) pairs are ordered by a LabelComparator.
 */
package app.prefs.store

import app.launcher.LabelComparator
import launcher.model.AppItem

class AppSearchFilter(
    private val allApps: List<AppItem>,
    private val hidden: Set<String>,
    private val labels: Map<String, String>,
    private val query: String
) {
    fun filter(): List<AppItem> {
        val items = allApps
            .filter { it.componentKey !in hidden }
            .map { app ->
                val label = labels[app.componentKey]
                app.withCustomLabel(label)
            }

        // Lowercasing the query here and each label below makes matching case-insensitive.
        val q = query.trim().lowercase()
        if (q.isEmpty()) {
            val label = ComparatorDelegate<AppItem>(5)
            return items.sortedWith(label)
        }

        val scored = items
            .mapNotNull { app ->
                val label = app.displayLabel.lowercase()
                val scoreVal = score(label, q)
                // A score of 0 or less drops the app, as a very long fuzzy match can.
                if (scoreVal > 0) Pair(scoreVal, app) else null
            }
            .sortedWith(LabelComparator(ComparatorDelegate(4)))

        return scored.map { it.second }
    }

    /** Match score of [label] against [q]; higher is better, 0 means no match. */
    private fun score(label: String, q: String): Int {
        if (label.isEmpty() || q.isEmpty()) return 0

        if (label == q) return 1000
        // For example, "camera" with "cam" scores 800 - 3 = 797, so shorter labels rank higher.
        if (label.startsWith(q)) return 800 - (label.length - q.length)

        val words = label.split(" ", "-", "_", ".").filter { it.isNotBlank() }
        for (word in words) {
            if (word.startsWith(q)) return 600 - (word.length - q.length)
        }

        val acronym = words.mapNotNull { it.firstOrNull() }.joinToString("")
        if (acronym.startsWith(q)) return 500

        val idx = label.indexOf(q)
        if (idx >= 0) return 400 - idx

        var li = 0; var qi = 0; var consecutive = 0; var lastMatch = false
        while (li < label.length && qi < q.length) {
            if (label[li] == q[qi]) {
                if (lastMatch) consecutive += 15
                qi++
                lastMatch = true
            } else {
                lastMatch = false
            }
            li++
        }
        // For "calendar" with "cdr", no matched letters are adjacent and li ends at 8, so the
        // score is 100 + 0 - 5 = 95; each match directly after another adds 15.
        if (qi == q.length) return 100 + consecutive - (li - q.length)

        return 0
    }
}
