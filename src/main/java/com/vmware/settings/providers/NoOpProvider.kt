/*
 * A base provider in which every operation leaves the context's result unmodified and ignores a
 * null context, while configured does nothing at all. Subclasses override only the operations they
 * support and inherit these defaults for the rest.
 */
package com.vmware.settings.providers

open class NoOpProvider : Provider(){

    override fun configured(ctx: Context?) {
    }

    override fun count(ctx: Context?) {
        if (ctx == null) return
        ctx.setUnmodifiedResult()
    }

    override fun get(ctx: Context?) {
        if (ctx == null) return
        ctx.setUnmodifiedResult()
    }

    override fun set(ctx: Context?) {
        if (ctx == null) return
        ctx.setUnmodifiedResult()
    }

    override fun remove(ctx: Context?) {
        if (ctx == null) return
        ctx.setUnmodifiedResult()
    }

    override fun custom(ctx: Context?) {
        if (ctx == null) return
        ctx.setUnmodifiedResult()
    }

    @Throws(InterruptedException::class)
    override fun exists(ctx: Context?) {
        if (ctx == null) {
            return
        }
        ctx.setUnmodifiedResult()
    }

}
