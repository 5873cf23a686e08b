/*
 * Forwards static reflection calls to one factory, chosen when the object is initialised. That
 * factory is ReflectionFactoryImpl when it can be instantiated, otherwise the basic
 * ReflectionFactory. The type builders A–E and n–r all call the factory's s method: A–E pass
 * nullable false and n–r pass nullable true. Within each group they differ only in how many type
 * arguments they wrap into the list. Class-taking builders first turn the class into a classifier
 * through d, so the chosen factory's d decides the classifier.
 */
package reflect

import java.util.Arrays
import java.util.Collections
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl

/**
 * Static entry points that forward to the active [ReflectionFactory].
 */
object Reflection {
    const val b = " (Kotlin reflection is not available)"

    /** The full reflection factory when it can be created, otherwise the basic [ReflectionFactory]. */
    @JvmField
    val a: ReflectionFactory

    /**
     * Shared empty result that f returns for zero-length input, so every empty call gets the same
     * instance.
     */
    @JvmField
    val c: Array<iy.d_2>

    init {
        var factory: ReflectionFactory? = null
        // Any failure leaves the basic factory in place.
        try {
            // Any of the four caught exception types, including a failed cast, leaves factory
            // null.
            factory = ReflectionFactoryImpl::class.java.newInstance() as ReflectionFactory
        } catch (e: ClassCastException) {
        } catch (e: ClassNotFoundException) {
        } catch (e: InstantiationException) {
        } catch (e: IllegalAccessException) {
        }
        // After this line `a` is never null, and every forwarding method relies on it.
        a = factory ?: ReflectionFactory()
        c = arrayOf()
    }

    /**
     * Maps each class through d. For an empty array it returns c instead of allocating.
     */
    @JvmStatic
    fun f(classes: Array<Class<*>>): Array<iy.d_2> {
        val length = classes.size
        if (length == 0) return c
        return Array(length) { i -> d(classes[i]) }
    }

    /**
     * Uses the classifier as given, with no type arguments and non-nullable.
     */
    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun A(classifier: iy.g_2): iy.r_2 = a.s(classifier, Collections.emptyList(), false)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun B(javaClass: Class<*>): iy.r_2 = a.s(d(javaClass), Collections.emptyList(), false)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun C(javaClass: Class<*>, argument: iy.t_2): iy.r_2 =
        a.s(d(javaClass), Collections.singletonList(argument), false)

    /**
     * Wraps exactly two arguments, in the order given, as a fixed-size list.
     */
    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun D(javaClass: Class<*>, first: iy.t_2, second: iy.t_2): iy.r_2 =
        a.s(d(javaClass), Arrays.asList(first, second), false)

    /**
     * Vararg arguments are passed through bx.p_2.iz before they reach the factory.
     */
    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun E(javaClass: Class<*>, vararg arguments: iy.t_2): iy.r_2 =
        a.s(d(javaClass), bx.p_2.iz(arguments), false)

    /**
     * Passed straight to the factory's t; the basic factory builds a w0_2 from these values.
     */
    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun F(owner: Any?, name: String, variance: KVariance, reified: Boolean): iy.s_2 =
        a.t(owner, name, variance, reified)

    @JvmStatic
    fun a(javaClass: Class<*>): iy.d_2 = a.a(javaClass)

    @JvmStatic
    fun b(javaClass: Class<*>, internalName: String): iy.d_2 = a.b(javaClass, internalName)

    @JvmStatic
    fun c(reference: FunctionReference): iy.i_2 = a.c(reference)

    @JvmStatic
    fun d(javaClass: Class<*>): iy.d_2 = a.d(javaClass)

    @JvmStatic
    fun e(javaClass: Class<*>, internalName: String): iy.d_2 = a.e(javaClass, internalName)

    /**
     * Same as h with an empty module name.
     */
    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun g(javaClass: Class<*>): iy.h_2 = a.f(javaClass, "")

    @JvmStatic
    fun h(javaClass: Class<*>, moduleName: String): iy.h_2 = a.f(javaClass, moduleName)

    /**
     * Calls the factory's g; in the basic factory that copies the type with flag bit 2 set.
     */
    @zw.t0_2(version = "1.6")
    @JvmStatic
    fun i(type: iy.r_2): iy.r_2 = a.g(type)

    @JvmStatic
    fun j(reference: MutablePropertyReference0): iy.k_2 = a.h(reference)

    @JvmStatic
    fun k(reference: MutablePropertyReference1): iy.l_2 = a.i(reference)

    @JvmStatic
    fun l(reference: MutablePropertyReference2): iy.m_2 = a.j(reference)

    /**
     * Calls the factory's k; in the basic factory that copies the type with flag bit 4 set.
     */
    @zw.t0_2(version = "1.6")
    @JvmStatic
    fun m(type: iy.r_2): iy.r_2 = a.k(type)

    /**
     * Nullable counterpart of A; it differs only in passing true.
     */
    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun n(classifier: iy.g_2): iy.r_2 = a.s(classifier, Collections.emptyList(), true)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun o(javaClass: Class<*>): iy.r_2 = a.s(d(javaClass), Collections.emptyList(), true)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun p(javaClass: Class<*>, argument: iy.t_2): iy.r_2 =
        a.s(d(javaClass), Collections.singletonList(argument), true)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun q(javaClass: Class<*>, first: iy.t_2, second: iy.t_2): iy.r_2 =
        a.s(d(javaClass), Arrays.asList(first, second), true)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun r(javaClass: Class<*>, vararg arguments: iy.t_2): iy.r_2 =
        a.s(d(javaClass), bx.p_2.iz(arguments), true)

    /**
     * The basic factory keeps the lower bound's classifier, arguments and flags and stores the
     * upper bound.
     */
    @zw.t0_2(version = "1.6")
    @JvmStatic
    fun s(lowerBound: iy.r_2, upperBound: iy.r_2): iy.r_2 = a.l(lowerBound, upperBound)

    @JvmStatic
    fun t(reference: PropertyReference0): iy.o_2 = a.m(reference)

    @JvmStatic
    fun u(reference: PropertyReference1): iy.p_2 = a.n(reference)

    @JvmStatic
    fun v(reference: PropertyReference2): iy.q_2 = a.o(reference)

    /**
     * In the basic factory, lambdas are rendered by the same code as x, through p and then q.
     */
    @zw.t0_2(version = "1.1")
    @JvmStatic
    fun w(lambda: Lambda<*>): String = a.p(lambda)

    @zw.t0_2(version = "1.3")
    @JvmStatic
    fun x(function: a0_2<*>): String = a.q(function)

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun y(typeParameter: iy.s_2, bound: iy.r_2) {
        // Wraps one bound as a single-element list, so y and z reach the same factory method.
        a.r(typeParameter, Collections.singletonList(bound))
    }

    @zw.t0_2(version = "1.4")
    @JvmStatic
    fun z(typeParameter: iy.s_2, vararg bounds: iy.r_2) {
        a.r(typeParameter, bx.p_2.iz(bounds))
    }
}
