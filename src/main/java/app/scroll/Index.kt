/*
 * Holds one immutable integer position and nothing else.
 */
package app.scroll

class Index(val position: Int)
