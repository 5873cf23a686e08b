package records;

/** A typed or removed word. See EditRecord. */
public class WordRecord extends EditRecord {
}
