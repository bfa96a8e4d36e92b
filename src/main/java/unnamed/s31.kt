package unnamed

object s31 {
    @JvmField
    val a: w21 = v21.a()

    @JvmField
    val b: w21

    init {
        // touches h51 so it is initialised before b
        h51.b
        // This must stay after the h51.b access, or b could be read before h51 is set up.
        b = s61.h.P()
    }

    @JvmStatic
    fun a(): w21 = a

    @JvmStatic
    fun b(): w21 = b

    @JvmStatic
    fun c(): u41 = z51.b
}
