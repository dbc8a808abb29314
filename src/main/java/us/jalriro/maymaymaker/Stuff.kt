/*
 * Assertion helper that throws whatever the JVM assertion flag, plus a size check.
 */
package us.jalriro.maymaymaker

inline fun assertAlways(value: Boolean, lazyMessage: () -> Any) {
    if (!value) throw AssertionError(lazyMessage())
}

fun <T> Collection<T>.isMoreThanOne() = size > 1
