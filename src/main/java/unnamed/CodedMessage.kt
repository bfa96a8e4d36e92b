/*
 * Pairs an integer code with a text message as a list item.
 */
package unnamed

class CodedMessage(val code: Int, val text: String) : ListItem()
