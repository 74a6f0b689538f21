/*
 * Value holder built by Catalog and Favorites for their adapters. Every field is set once in the
 * constructor and has only a getter, so a changed lock or visited state needs new rows; both
 * screens build new rows on each resume.
 */
package ir.alrarex.hadis.kasa;

/**
 * One catalog row: subject title, lesson label, picture drawable id, and whether it was the last
 * visited and whether it can be opened (free or full version).
 */
public class LessonItem {
    private String subject;
    private String lesson;
    private int pictureRes;
    private boolean visited;
    private boolean available;

    public LessonItem(String subject, String lesson, int pictureRes, boolean visited, boolean available) {
        this.subject = subject;
        this.lesson = lesson;
        this.pictureRes = pictureRes;
        this.visited = visited;
        this.available = available;
    }

    public String getSubject() {
        return subject;
    }

    public String getLesson() {
        return lesson;
    }

    public int getPictureRes() {
        return pictureRes;
    }

    public boolean isVisited() {
        return visited;
    }

    public boolean isAvailable() {
        return available;
    }
}
