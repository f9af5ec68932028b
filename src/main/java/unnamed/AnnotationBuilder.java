/*
 * Builds rz6 annotation values at runtime: code sets tag and intEncoding on a mutable builder,
 * then build copies both into a ProtobufAnnotation whose fields are final. createDefault leaves
 * tag at 0 and sets intEncoding to rz6.a.DEFAULT. The built value reports rz6 as its annotation
 * type and compares and hashes by both fields.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationBuilder {
    public int tag;
    public rz6.a intEncoding;

    public static AnnotationBuilder createDefault() {
        AnnotationBuilder annotationBuilder = new AnnotationBuilder();
        annotationBuilder.intEncoding = rz6.a.DEFAULT;
        return annotationBuilder;
    }

    /**
     * Setting the builder's fields after this call does not change an annotation already built.
     */
    public final ProtobufAnnotation build() {
        return new ProtobufAnnotation(tag, intEncoding);
    }

    public static final class ProtobufAnnotation implements rz6 {
        public final int tag;
        public final rz6.a intEncoding;

        public ProtobufAnnotation(int i, rz6.a encoding) {
            this.tag = i;
            this.intEncoding = encoding;
        }

        @Override // unnamed.rz6
        public final Class<? extends Annotation> annotationType() {
            return rz6.class;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ProtobufAnnotation) {
                    ProtobufAnnotation other = (ProtobufAnnotation) obj;
                    // intEncoding must not be null here or in hashCode, and a builder made with
                    // new rather than createDefault leaves it null unless it is set.
                    return this.tag == other.tag && this.intEncoding.equals(other.intEncoding);
                }
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return (this.intEncoding.hashCode() ^ 2041404062) + (this.tag ^ 14552422);
        }

        public final String toString() {
            return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
        }
    }
}
