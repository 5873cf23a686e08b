package records;

/** A resized or edited handwriting attachment. See EditRecord. */
public class HandwritingRecord extends EditRecord {
}
