/*
 * Reads the item at a numeric index and always returns null.
 */
package app.drawer

class ListIndexNoOp(
    private val items: List<Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(index: Any?): Any? {
        items[(index as Number).toInt()]
        return null
    }
}
