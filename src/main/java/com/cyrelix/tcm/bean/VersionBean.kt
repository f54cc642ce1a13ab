/*
 * Mutable resource, patch and version record whose patch list nests further VersionBean instances.
 */
package com.cyrelix.tcm.bean

class VersionBean : BaseData<Any>() {
    var json_path: String = ""
    var resource_number: String = ""
    var resource_url: String = ""

    var patch: List<VersionBean>? = null
    var patch_number: String = ""
    var patch_url: String? = null
    var version_number: String? = null
    var version_url: String? = null

    /**
     * Prints every field, with patch last though it is declared earlier; null fields appear as
     * null, and patch prints each nested entry through this same method.
     */
    override fun toString(): String {
        return "VersionBean{" +
                "json_path='" + json_path + '\'' +
                ", resource_number='" + resource_number + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", patch_number='" + patch_number + '\'' +
                ", patch_url='" + patch_url + '\'' +
                ", version_number='" + version_number + '\'' +
                ", version_url='" + version_url + '\'' +
                ", patch=" + patch +
                '}'
    }
}
