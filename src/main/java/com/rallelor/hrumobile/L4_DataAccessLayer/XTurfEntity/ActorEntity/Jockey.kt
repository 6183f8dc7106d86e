/*
 * Represents a jockey by id, short name and name, and the name getter can drop a bracketed suffix.
 * Name is a public JVM field, so reading it directly gives the untrimmed text.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity

class Jockey {
    @JvmField var Id: Int = 0
    private var ShortName: String? = null
    @JvmField var Name: String? = null

    fun getId(): Int {
        return this.Id
    }

    fun setId(id: Int) {
        this.Id = id
    }

    fun getShortName(): String? {
        return this.ShortName
    }

    fun setShortName(shortName: String?) {
        this.ShortName = shortName
    }

    fun getName(): String? {
        // Returns "--" for a null name. If the name holds both "(" and ")1", it keeps only the
        // text before "(" with trailing spaces trimmed; otherwise it returns the name whole.
        // Example: "A. Rider (X)1" gives "A. Rider".
        return if (this.Name == null) "--"  else {
            val index1 = Name!!.indexOf("(")
            val index2 = Name!!.indexOf(")1")
            if (index1 == -1 || index2 == -1) this.Name else {
                val sSub = this.Name!!.substring(index1)
                val sSubInternal = sSub.substring(0, maxOf(index2 - index1, 0))
                Name!!.substring(0, index1).trimEnd()
            }
        }
    }

    fun setName(name: String?) {
        this.Name = name
    }

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = getId()
    val shortName: String? @JvmName("shortName_") get() = getShortName()
    var name: String? @JvmName("name_") get() = getName()
        @JvmName("name_") set(value) { Name = value }
}
