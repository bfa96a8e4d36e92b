/*
 * Base for suspend lambdas that carry their arity; toString renders the lambda through Reflection
 * when no completion is attached.
 */
package unnamed

internal abstract class SuspendLambdaBase(override val arity: Int, completion: Continuation<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String = when (completion == null) {
        true -> Reflection.renderLambdaToString(this)
        false -> super.toString()
    }
}
