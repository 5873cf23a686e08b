/*
 * Gives default behaviour for every call that Reflection forwards through its `a` field. Class
 * lookups wrap the class in s_2 and ignore internal names. Function and property references are
 * returned unchanged. Types and type parameters are built directly as x0_2 and w0_2. Every method
 * is open, so a subclass can replace each one; Reflection then uses that subclass if it can be
 * instantiated.
 */
package reflect

import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KVariance

/**
 * Basic reflection factory; its methods are open so that a fuller implementation can replace them.
 */
open class ReflectionFactory {
    /* Copies [type] with flag bit 2 set. */
    @zw.t0_2(version = "1.6")
    open fun g(type: iy.r_2): iy.r_2 {
        val reference = type as x0_2
        // OR-ing keeps the other bits and has no effect when the bit is already set: a value of 4
        // becomes 6, and 6 stays 6. The cast above throws ClassCastException for any type that is
        // not an x0_2.
        return x0_2(type.d(), type.b(), reference.u(), reference.s() or 2)
    }

    /* Copies [type] with flag bit 4 set. */
    @zw.t0_2(version = "1.6")
    open fun k(type: iy.r_2): iy.r_2 {
        val reference = type as x0_2
        return x0_2(type.d(), type.b(), reference.u(), reference.s() or 4)
    }

    @zw.t0_2(version = "1.6")
    open fun l(lowerBound: iy.r_2, upperBound: iy.r_2): iy.r_2 {
        // The result takes the lower bound's flags unchanged, and the upper bound becomes the
        // third constructor argument. The lower bound must be an x0_2.
        return x0_2(lowerBound.d(), lowerBound.b(), upperBound, (lowerBound as x0_2).s())
    }

    /* Renders the first generic interface of [function], without the function package prefix. */
    @zw.t0_2(version = "1.3")
    open fun q(function: a0_2<*>): String {
        // The function's class must implement at least one interface, otherwise indexing [0]
        // throws.
        val genericFunctionType: Type = function.javaClass.genericInterfaces[0]
        val rendered = genericFunctionType.toString()
        // For example, "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>". Text without the prefix is returned as is.
        if (rendered.startsWith(a)) {
            return rendered.substring(a.length)
        } else {
            return rendered
        }
    }

    open fun a(javaClass: Class<*>): iy.d_2 = s_2(javaClass)

    /**
     * The internal name is ignored, so b and e give the same result as a and d.
     */
    open fun b(javaClass: Class<*>, internalName: String): iy.d_2 = s_2(javaClass)

    open fun c(reference: FunctionReference): iy.i_2 = reference

    open fun d(javaClass: Class<*>): iy.d_2 = s_2(javaClass)

    open fun e(javaClass: Class<*>, internalName: String): iy.d_2 = s_2(javaClass)

    open fun f(javaClass: Class<*>, moduleName: String): iy.h_2 = k_2(javaClass, moduleName)

    open fun h(reference: MutablePropertyReference0): iy.k_2 = reference

    open fun i(reference: MutablePropertyReference1): iy.l_2 = reference

    open fun j(reference: MutablePropertyReference2): iy.m_2 = reference

    open fun m(reference: PropertyReference0): iy.o_2 = reference

    open fun n(reference: PropertyReference1): iy.p_2 = reference

    open fun o(reference: PropertyReference2): iy.q_2 = reference

    @zw.t0_2(version = "1.1")
    open fun p(lambda: Lambda<*>): String = q(lambda)

    /**
     * Only type parameters that are w0_2 instances, such as those built by t, get through this
     * cast.
     */
    @zw.t0_2(version = "1.4")
    open fun r(typeParameter: iy.s_2, bounds: List<iy.r_2>) {
        (typeParameter as w0_2).b(bounds)
    }

    @zw.t0_2(version = "1.4")
    open fun s(classifier: iy.g_2, arguments: List<iy.t_2>, nullable: Boolean): iy.r_2 {
        return x0_2(classifier, arguments, nullable)
    }

    @zw.t0_2(version = "1.4")
    open fun t(owner: Any?, name: String, variance: KVariance, reified: Boolean): iy.s_2 {
        return w0_2(owner, name, variance, reified)
    }

    companion object {
        /**
         * Package prefix that q strips from rendered function types.
         */
        const val a = "kotlin.jvm.functions."
    }
}
