/*
 * An open, bodiless subclass of DefaultItemProviderBase that other classes may extend.
 */
package unnamed

open class DefaultItemProvider : DefaultItemProviderBase()
