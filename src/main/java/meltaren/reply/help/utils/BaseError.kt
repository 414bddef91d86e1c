/*
 * Sealed error hierarchy; GenericError carries caller text under code 10000.
 */
package meltaren.reply.help.utils

/**
 * 错误基类
 */
sealed class BaseError private constructor(val code: Int, private val description: String) {

    class GenericError(desc: String) : BaseError(code = 10000, description = desc)

}
