package records;

/** A resized image attachment. See EditRecord. */
public class ResizeRecord extends EditRecord {
}
