package unnamed;

public final class DeleteWorkProgressQuery extends Query {

    public DeleteWorkProgressQuery(Database2 driver) {
        super(driver);
    }

    @Override
    public String createQuery() {
        // No WHERE clause, so every WorkProgress row is removed.
        return "DELETE FROM WorkProgress";
    }

}
