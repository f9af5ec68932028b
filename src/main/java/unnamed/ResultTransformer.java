/*
 * Content that maps one ShapeData to another through transform.
 */
package unnamed;

public interface ResultTransformer extends Content
{
    ShapeData transform(ShapeData p0);
}
