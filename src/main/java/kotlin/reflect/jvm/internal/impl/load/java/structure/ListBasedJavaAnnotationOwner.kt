/*
 * Returns the first annotation whose classId, passed through b(), equals fqName, skipping
 * annotations without a classId, or null if none matches.
 */
package kotlin.reflect.jvm.internal.impl.load.java.structure

import kotlin.reflect.jvm.internal.impl.name.FqName

interface ListBasedJavaAnnotationOwner : JavaAnnotationOwner {
    public override fun findAnnotation(fqName: FqName): JavaAnnotation? {
        for (javaAnnotation in annotations) {
            val key = javaAnnotation.classId ?: continue
            if(key.b() == fqName) return javaAnnotation
        }
        return null
    }
}
