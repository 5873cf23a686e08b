package records;

/** Deleted text. See EditRecord. */
public class DeleteRecord extends EditRecord {
}
