// Stand-in for androidx.recyclerview:recyclerview-selection (not served): how the selection is
// kept across a restart of the screen. Own code: the selection is held in memory.
package androidx.recyclerview.selection

class StorageStrategy<K> private constructor(val type: Class<K>) {

    companion object {
        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StorageStrategy(String::class.java)

        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy(Long::class.javaObjectType)
    }
}
