package app.clockwidget

/** Callback taking one value of any type (the callers cast it to what they expect). */
typealias ValueCallback = (Any?) -> Any?

/** Callback with no argument whose result the caller reads, for example as a Number. */
typealias ActionCallback = () -> Any?
