/*
 * Declares two mappings: an outgoing request to a RequestResult, and one EventRecord to another.
 */
package unnamed;

public interface ResultMapper {

    RequestResult convertRequest(OutgoingRequest request);

    EventRecord convertResponse(EventRecord event);
}
