/*
 * Looks up the item at a numeric index and returns the transform's result for it.
 */
package app.drawer

class ListItemMapper(
    private val items: List<Any?>,
    private val transform: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(index: Any?): Any? {
        val item: Any? = items[(index as Number).toInt()]
        return transform(item)
    }
}
